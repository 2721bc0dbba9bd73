package app.identity

import operations.Operation
import operations.OperationSpec

/**
 * Target that wraps an operation as its handle, shaped like SourceHolder.
 */
class HandleHolder<D : OperationSpec.OperationData>(val handle: Operation<D>) : Target
