/*
 * Three no-argument callbacks reporting a permission request's outcome.
 */
package com.dorronor.common.listener

interface PermissionListener2 {
    fun onGranted()

    fun onDenied()

    fun onDeniedWithNeverAsk()
}
