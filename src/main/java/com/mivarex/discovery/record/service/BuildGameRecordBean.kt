/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.mivarex.discovery.record.service

object BuildGameRecordBean {
}
