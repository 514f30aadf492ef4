/*
 * Declares an interface with no members, so implementers take on no obligations.
 */
package com.mivarex.discovery.gamespaceview.impl

interface OnDotImpl {
}
