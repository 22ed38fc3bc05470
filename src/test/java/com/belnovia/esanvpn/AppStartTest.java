package com.belnovia.esanvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AppStartTest extends AppTest {

    @Test
    public void startsToTheMainScreenAndShowsTheUpdateSheet() throws Exception {
        serveConfig(sampleConfig());
        MainActivity activity = launch().get();
        assertEquals(View.VISIBLE, activity.viewHolder.profileEmpty.getVisibility());
        assertEquals("Connect", activity.viewHolder.startButton.getText().toString());
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.update_title);
        assertEquals("New config 1.5", title.getText().toString());
        assertTrue(server.takeRequest().getPath().endsWith("/config"));
    }
}
