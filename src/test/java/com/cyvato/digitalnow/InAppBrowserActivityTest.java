/*
 * Opens pages in InAppBrowserActivity from home tiles and checks them through Robolectric's
 * ShadowWebView. The tests cover the address loaded and the toolbar title, how the WebViewClient
 * handles tel, mailto and PDF links and ordinary page links, the up button stepping back through
 * history before leaving, the close item leaving at once, and the course page address for a
 * signed-in user. install() registers an app for a scheme so those outgoing intents resolve.
 */
package com.cyvato.digitalnow;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: pages of the content and url tiles in the in-app browser, their links and controls. */
@RunWith(RobolectricTestRunner.class)
public class InAppBrowserActivityTest {
    /**
     * The address the official-website tile opens and the first page in the history tests.
     */
    private static final String SITE = "https://demo.example/cms-user/files/pages/site.html";

    @Test
    public void aContentTileOpensItsPageUnderTheHostWithoutMenu() {
        InAppBrowserActivity page = AppDriver.tile(AppDriver.home(), "關於我們");
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        assertEquals("關於我們", toolbar.getTitle().toString());
        assertEquals("https://demo.example/cms-user/files/pages/about.html", webView(page).getLastLoadedUrl());
        // A content page shows no toolbar menu.
        assertEquals(0, toolbar.getMenu().size());
    }

    @Test
    public void linksToPhoneMailAndPdfGoOutAndBackStepsThroughThePages() {
        MainActivity home = AppDriver.home();
        // Apps are registered before the page opens so the outgoing intents resolve.
        install("dialer", "tel");
        install("mail", "mailto");
        install("browser", "https");
        InAppBrowserActivity page = AppDriver.tile(home, "官方網站");
        assertEquals("官方網站", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        ShadowWebView web = webView(page);
        assertEquals(SITE, web.getLastLoadedUrl());
        WebViewClient client = web.getWebViewClient();
        WebView view = page.findViewById(R.id.webview);

        // True means the WebView does not load the link; the app starts a view intent for it
        // instead.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:0223456789"));
        assertEquals("tel:0223456789", shadowOf(page).getNextStartedActivity().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:service@demo.example"));
        assertEquals("mailto:service@demo.example", shadowOf(page).getNextStartedActivity().getDataString());
        // A PDF address is caught when the page starts loading, not in shouldOverrideUrlLoading,
        // and handed on in a view intent with the same address.
        client.onPageStarted(view, "https://demo.example/cms-user/files/homecontent/opening.pdf", null);
        Intent pdf = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("https://demo.example/cms-user/files/homecontent/opening.pdf", pdf.getDataString());
        // False means an ordinary page link stays in the WebView, so nothing is started.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://demo.example/cms-user/files/pages/about.html"));
        assertNull(shadowOf(page).getNextStartedActivity());

        // The page followed a link: back returns to the first page, then leaves the browser.
        web.pushEntryToHistory(SITE);
        web.pushEntryToHistory("https://demo.example/cms-user/files/pages/about.html");
        AppDriver.clickUp(page);
        // The first up press goes back once instead of leaving.
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        // With nothing left to go back to, up finishes the activity.
        AppDriver.clickUp(page);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theCloseItemLeavesAtOnce() {
        InAppBrowserActivity page = AppDriver.tile(AppDriver.home(), "官方網站");
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        // The shortcut item exists but is hidden for this page.
        assertFalse(toolbar.getMenu().findItem(R.id.action_shortcut).isVisible());
        webView(page).pushEntryToHistory(SITE);
        webView(page).pushEntryToHistory(SITE + "#more");
        shadowOf(page).clickMenuItem(R.id.action_close);
        assertTrue(page.isFinishing());
        // Close leaves without going back, although the history has two entries.
        assertEquals(0, webView(page).getGoBackInvocations());
    }

    @Test
    public void theCoursePlatformTileOpensItsAddressForTheSignedInUser() {
        MainActivity home = AppDriver.home("alice", "alice123");
        AppDriver.clickItem(home.findViewById(R.id.recycler), "課程平台");
        // The course address is prepared before the browser starts, so the test waits for the
        // started activity.
        AppDriver.await("the course page", () -> shadowOf(home).peekNextStartedActivity() != null);
        InAppBrowserActivity page = AppDriver.next(home);
        assertEquals("課程平台", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        // The ticket changes from run to run, so only the prefix is checked.
        assertTrue(webView(page).getLastLoadedUrl().startsWith("https://demo.example/cms-user/v1/course/enter?ticket="));
    }

    private static ShadowWebView webView(InAppBrowserActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview));
    }

    /** An app on the device that views addresses of the scheme. */
    private static void install(String name, String scheme) {
        // A made-up package whose activity views the scheme's addresses.
        ComponentName app = new ComponentName("com.example." + name, "com.example." + name + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        // The checked exception from the package manager is rethrown as an AssertionError, so
        // callers need no throws clause.
        try {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
