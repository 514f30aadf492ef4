/*
 * Creates a new TutorialRepo instance on every invocation.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.repo.TutorialRepo

private object TutorialRepoFactory : () -> TutorialRepo {
    override fun invoke(): TutorialRepo {
        return TutorialRepo()
    }
}
