/*
 * Unlike the global repo factory, this constructs a new SquareVideoRepo on every call.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.repo.SquareVideoRepo

object SquareRepoFactory : () -> SquareVideoRepo {
    override fun invoke(): SquareVideoRepo = SquareVideoRepo()
}
