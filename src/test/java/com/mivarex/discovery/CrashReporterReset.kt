package com.mivarex.discovery

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire listener: each test starts with no default uncaught-exception handler. An earlier test's
 * InitApp can leave the crash reporter's handler there, which ends the whole test JVM on an
 * exception that an earlier test's late work throws in a later one.
 */
class CrashReporterReset : RunListener() {
    override fun testStarted(description: Description) = Thread.setDefaultUncaughtExceptionHandler(null)
}
