package androidx.fragment.app;

/** Reaches FragmentManager's package-private saved-state handling. */
public final class FragmentManagerHelper {
    private FragmentManagerHelper() {
    }

    /** Marks the state as not saved, so transactions are accepted again. */
    public static void noteStateNotSaved(FragmentManager fm) {
        fm.noteStateNotSaved();
    }

    public static boolean getStateSaved(FragmentManager fm) {
        return fm.isStateSaved();
    }
}
