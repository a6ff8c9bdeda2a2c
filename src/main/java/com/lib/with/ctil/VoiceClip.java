package com.lib.with.ctil;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * Reads a word aloud with the device's text-to-speech engine.
 */
public class VoiceClip {
    private final Context context;
    private final String text;
    private TextToSpeech speech;

    private VoiceClip(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    public static VoiceClip create(Context context, String text) {
        return new VoiceClip(context, text);
    }

    /** Speaks once the engine is ready; nothing happens when no engine starts. */
    public void play() {
        speech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    speech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
                }
            }
        });
    }
}
