/*
 * Opens the service guide screen, which must load server_address + "/guide/index.html" into its
 * WebView. The page must link to second.html, and the screen's WebViewClient must take that link
 * itself by returning true and loading it in the same view.
 */
package com.evvirio.mph.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evvirio.mph.AppTestCase;
import com.example.trafficmanager3.R;

import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ServiceGuideTest extends AppTestCase {

	@Test
	public void loadsTheGuidePageAndKeepsItsLinksInTheSameWebView() throws Exception {
		ActivityServiceGuide screen = Robolectric.buildActivity(ActivityServiceGuide.class).setup().get();
		String index = screen.getString(R.string.server_address) + "/guide/index.html";
		assertEquals(index, shadowOf(screen.webView).getLastLoadedUrl());
		// The "\\A" delimiter matches only at the start of input, so next() returns the whole page
		// as one token.
		String page = new Scanner(new URL(index).openStream(), "UTF-8").useDelimiter("\\A").next();
		assertTrue(page.contains("href=\"second.html\""));

		// Resolving against the index URL puts second.html beside it, for example
		// .../guide/index.html gives .../guide/second.html.
		String second = new URL(new URL(index), "second.html").toString();
		assertTrue(shadowOf(screen.webView).getWebViewClient().shouldOverrideUrlLoading(screen.webView, second));
		assertEquals(second, shadowOf(screen.webView).getLastLoadedUrl());
		assertTrue(new Scanner(new URL(second).openStream(), "UTF-8").useDelimiter("\\A").next()
				.contains("Opening hours"));
	}
}
