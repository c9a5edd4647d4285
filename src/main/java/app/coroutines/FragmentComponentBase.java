package app.coroutines;

/**
 * Interfaces for a fragment-level component. It declares no members itself.
 */
public abstract class FragmentComponentBase implements h5.d_2.b_2, k5.a_2 {
}
