/*
 * A view model that adds no members or behaviour of its own to BaseAbsVM.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application

class SettingsVM(app: Application) : BaseAbsVM(app)
