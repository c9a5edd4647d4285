/*
 * Extends ClassCastException, so any handler for ClassCastException also catches it.
 */
package n5

/**
 * The no-argument form carries a fixed message about casting null to an array type.
 */
class TypeCastException : ClassCastException {
    constructor() : super("null cannot be cast to non-null type kotlin.Array<T>")
    constructor(message: String) : super(message)
}
