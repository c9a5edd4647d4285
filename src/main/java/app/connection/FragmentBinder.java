/*
 * One argument-free injection method; callers cast a component to this type.
 */
package app.connection;

/**
 * Injector of the connection assistant's welcome page; FragmentComponentImpl implements it.
 */
public interface FragmentBinder {
    void attachFragment();
}
