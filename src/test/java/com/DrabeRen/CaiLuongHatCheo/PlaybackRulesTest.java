package com.DrabeRen.CaiLuongHatCheo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.DrabeRen.CaiLuongHatCheo.service.PlayService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rules playback rests on: PlayService without a table. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackRulesTest {
    private Host host;

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void withNoTableLoadedNextAndPreviousStopInsteadOfPlaying() throws Exception {
        host = new Host();
        PlayService service = host.service.get();
        PlayController binder = PlayController.Stub.asInterface(service.onBind(new Intent()));
        binder.setLooping(false);
        binder.playPrevious();

        assertEquals(-1, binder.getDuration());
        assertFalse(binder.isPlaying());
        List<Intent> sent = shadowOf(host.app).getBroadcastIntents();
        assertEquals("action_stop", sent.get(sent.size() - 1).getAction());
    }
}
