/*
 * ViewModel with no state or behaviour of its own.
 */
package app.ui2;

import androidx.lifecycle.ViewModel;

public final class PlaceholderViewModel extends ViewModel {}
