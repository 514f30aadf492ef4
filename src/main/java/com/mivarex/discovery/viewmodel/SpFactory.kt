/*
 * Each call returns the SPUtils preferences instance named "discovery".
 */
package com.mivarex.discovery.viewmodel

import com.blankj.utilcode.util.SPUtils

object SpFactory : () -> SPUtils {
    override fun invoke() = SPUtils.getInstance("discovery")
}
