/*
 * Each play creates a new TextToSpeech engine on the application context and waits for its init
 * callback. It then speaks the text and shuts the engine down when it finishes.
 */
package com.lib.with.ctil;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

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
        if (speech != null) {
            // An engine from an earlier play is shut down first, so only the newest one is kept in
            // speech.
            speech.shutdown();
        }
        // The one-slot array lets the callbacks reach the engine being built, which a local
        // variable cannot do in its own initializer. It also keeps them on this call's engine
        // after speech moves to a newer one.
        final TextToSpeech[] engine = new TextToSpeech[1];
        engine[0] = speech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.SUCCESS) {
                    engine[0].shutdown();
                    return;
                }
                // The engine is shut down once its word is spoken.
                engine[0].setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override public void onStart(String id) {}
                    @Override public void onDone(String id) { engine[0].shutdown(); }
                    @Override public void onError(String id) { engine[0].shutdown(); }
                });
                // QUEUE_FLUSH drops anything still queued on the engine; the text doubles as the
                // utterance id.
                engine[0].speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
            }
        });
    }
}
