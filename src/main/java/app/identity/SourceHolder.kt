package app.identity

import operations.Operation
import operations.OperationSpec

/**
 * Target that wraps an operation as its source.
 */
class SourceHolder<D : OperationSpec.OperationData>(val source: Operation<D>) : Target
