/*
 * Lookup table from AlphabetWavesView.EnvLanguage ordinals to case numbers: 1 for TW, 2 for HK,
 * and 0 for every other constant.
 */
package unnamed;

import com.quadatec.android.videochat.contacts.view.AlphabetWavesView;

// Maps EnvLanguage constants to the case indexes used when switching on them
public class EnvLanguageSwitchMap {
    public static final int[] $SwitchMap$com$stv$android$videochat$contacts$view$AlphabetWavesView$EnvLanguage =
            new int[AlphabetWavesView.EnvLanguage.values().length];

    static {
        // Each entry is set in its own try, so a constant missing at runtime leaves its slot at 0
        // instead of failing class initialization.
        try {
            $SwitchMap$com$stv$android$videochat$contacts$view$AlphabetWavesView$EnvLanguage[AlphabetWavesView.EnvLanguage.TW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$stv$android$videochat$contacts$view$AlphabetWavesView$EnvLanguage[AlphabetWavesView.EnvLanguage.HK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
