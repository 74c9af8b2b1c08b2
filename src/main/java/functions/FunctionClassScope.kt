/*
 * Builds the member functions of a function class: computeDeclaredFunctions reads the containing
 * class's function kind and returns at most one invoke descriptor made by
 * FunctionInvokeDescriptor.Factory.
 */
package functions

import storage.StorageManager

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope

/**
 * Member scope for a function class ([FunctionClassDescriptor]).
 *
 * Declares its [FunctionInvokeDescriptor] depending on the kind of the function class.
 */
class FunctionClassScope(storageManager: StorageManager, containingClass: FunctionClassDescriptor) : GivenFunctionsMemberScope(storageManager, containingClass) {

    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        // The cast holds because the constructor accepts only a FunctionClassDescriptor as the
        // containing class.
        val containingClass = this.containingClass as FunctionClassDescriptor
        return when (containingClass.functionKind) {
            FunctionClassKind.Function -> listOf(FunctionInvokeDescriptor.Factory.create(containingClass, false))
            // The second argument is true only for the suspend kind; every other kind gets an
            // empty list.
            FunctionClassKind.SuspendFunction -> listOf(FunctionInvokeDescriptor.Factory.create(containingClass, true))
            else -> emptyList()
        }
    }
}
