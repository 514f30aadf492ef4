/*
 * Returns whatever GlobalTaskRepo.getInstance yields, each time it is invoked.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.repo.GlobalTaskRepo

private object GlobalTaskRepoFactory : () -> GlobalTaskRepo {
    override fun invoke(): GlobalTaskRepo {
        return GlobalTaskRepo.getInstance()
    }
}
