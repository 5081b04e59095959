/*
 * A singleton function object that accepts a SharedElement and does nothing with it.
 */
package com.zm.common.router

object TransitionWrapperSharedElementsClosure : (SharedElement) -> Unit {
    override fun invoke(receiver: SharedElement) {
    }
}
