/*
 * Sets up the shared static TextToSpeech engine once it reports successful initialisation: it
 * selects Korean and a speech rate of 0.9, just below the normal 1.0.
 */
package axis.core.wizard;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

class TtsInitListener implements TextToSpeech.OnInitListener {
    final axSystem owner;

    TtsInitListener(axSystem owner) {
        this.owner = owner;
    }
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = axSystem.m_tts.setLanguage(Locale.KOREA);
            // When Korean data is missing or unsupported, the engine is shut down and the static
            // reference set to null.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                axSystem.m_tts.shutdown();
                axSystem.m_tts = null;
            } else {
                axSystem.m_tts.setSpeechRate((float)0.9);
            }
        }
    }
}
