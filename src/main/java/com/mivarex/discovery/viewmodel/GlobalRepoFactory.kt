/*
 * Each call returns GlobalTaskRepo.getInstance() rather than building a new repository.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.repo.GlobalTaskRepo

object GlobalRepoFactory : () -> GlobalTaskRepo {
    override fun invoke() = GlobalTaskRepo.getInstance()
}
