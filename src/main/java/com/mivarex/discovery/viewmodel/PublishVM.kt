/*
 * Adds nothing to BaseAbsVM; it only passes the Application through.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application

class PublishVM(val app: Application) : BaseAbsVM(app)
