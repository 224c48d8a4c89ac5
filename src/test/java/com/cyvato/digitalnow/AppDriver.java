package com.cyvato.digitalnow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cyvato.digitalnow.qrcode.CameraManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import standin.StandIn;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app in its tests as a user on a device would: from the launcher activity, through
 * the screens that each screen starts, with the stand-in servers answering over the network.
 */
public final class AppDriver {
    private AppDriver() {
    }

    /** Starts the stand-ins and the activity that the manifest names as MAIN/LAUNCHER. */
    public static Activity launch() {
        StandIn.start();
        // Each test is a new device with new folders; FileProvider keeps those of the first it saw.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity", intent);
        return start(intent);
    }

    /** From the launcher: the host "demo" chosen, the login screen, which it returns. */
    public static CyvaToLoginActivity loginScreen() {
        Activity setHost = launch();
        ((EditText) setHost.findViewById(R.id.hostEditText)).setText("demo");
        click(setHost, setHost.getString(R.string.ok));
        await("the login screen", () -> shadowOf(setHost).peekNextStartedActivity() != null);
        CyvaToLoginActivity login = next(setHost);
        AppDriver.setHost = setHost;
        return login;
    }

    private static Activity setHost;

    /** Hands the result that the finished activity set to the one that started it. */
    public static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    /** From the launcher, as a guest: host "demo", the guest entry, the home screen. */
    public static MainActivity home() {
        CyvaToLoginActivity login = loginScreen();
        click(login, "訪客進入");
        returnResult(login, setHost);
        return next(setHost);
    }

    /** From the launcher, signed in with the account: host "demo", login, the home screen. */
    public static MainActivity home(String account, String password) {
        CyvaToLoginActivity login = loginScreen();
        ((EditText) login.findViewById(R.id.id)).setText(account);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_btn).performClick(); // the toolbar's title is "登入" too
        await("login", login::isFinishing);
        returnResult(login, setHost);
        return next(setHost);
    }

    /** Taps the home tile with the title and returns the activity it opens. */
    public static <T extends Activity> T tile(MainActivity home, String title) {
        clickItem(home.findViewById(R.id.recycler), title);
        return next(home);
    }

    /** Scrolls the list until an item shows the text, and taps that item. */
    public static void clickItem(RecyclerView list, String text) {
        await("a list with items", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            idle();
            View found = find(list, text);
            if (found != null) {
                while (found.getParent() != list) {
                    found = (View) found.getParent();
                }
                found.performClick();
                idle();
                return;
            }
        }
        fail("no item " + text);
    }

    /** Taps the shown view with the text. */
    public static void click(Activity activity, String text) {
        awaitText(activity, text).performClick();
        idle();
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that the given one started last, created and resumed. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no activity", intent);
        return start(intent);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the toast with the text. */
    public static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The texts of the shown views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Waits until a shown view of the activity has the text, and returns it. */
    public static View awaitText(Activity activity, String text) {
        View[] found = new View[1];
        await("text " + text, () -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = find(((ViewGroup) view).getChildAt(i), text);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** The list of a tab's page (a fragment of the pager R.id.pager), once the page is made. */
    public static RecyclerView pageList(Activity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.pager);
        await("page " + page, () -> pager.getAdapter() != null && pager.getAdapter().getCount() > page
                && ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView() != null);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.recycler);
    }

    /** Taps the row that shows the text: the nearest view around the text that handles taps. */
    public static void clickRow(Activity activity, String text) {
        View row = awaitText(activity, text);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    /**
     * Holds the picture before the scanner's camera (Robolectric's camera shadow) until the screen
     * shows the text: like a real camera, it sends a frame each time the scanner asks for one, each a
     * little smaller, as if held a little further away. Returns the view with the text.
     */
    public static View scan(Activity scanner, Bitmap picture, String text) {
        SurfaceView preview = findSurface(scanner.getWindow().getDecorView());
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        idle();
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        assertNotNull("the camera is not open", camera);
        Camera.Size size = camera.getParameters().getPreviewSize();
        int[] side = {Math.min(size.width, size.height) * 3 / 4};
        View[] found = new View[1];
        await("text " + text, () -> {
            found[0] = find(scanner.getWindow().getDecorView(), text);
            if (found[0] == null && ReflectionHelpers.getField(CameraManager.get(), "previewHandler") != null) {
                shadowOf(camera).invokePreviewCallback(frame(size, picture, side[0]));
                side[0] -= 7;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A preview frame (NV21) of the camera's size with the picture in its middle, side pixels wide. */
    private static byte[] frame(Camera.Size size, Bitmap picture, int side) {
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                int px = (x - (size.width - side) / 2) * picture.getWidth() / side;
                int py = (y - (size.height - side) / 2) * picture.getHeight() / side;
                int colour = px < 0 || py < 0 || px >= picture.getWidth() || py >= picture.getHeight()
                        ? 0xffffffff : picture.getPixel(px, py);
                frame[y * size.width + x] = (byte) ((((colour >> 16) & 0xff) * 299 + ((colour >> 8) & 0xff) * 587 + (colour & 0xff) * 114) / 1000);
            }
        }
        return frame;
    }

    private static SurfaceView findSurface(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SurfaceView found = findSurface(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the item with the text in the list of the dialog shown last (e.g. a single choice). */
    public static void chooseInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getListView() : ((android.app.AlertDialog) dialog).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        fail("no item " + text + " in the dialog");
    }

    /** A pull on the list ends in its refresh listener (the spinner's animation doesn't run here). */
    public static void pull(SwipeRefreshLayout refresh) {
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(refresh, "mListener");
        listener.onRefresh();
        idle();
    }

    /** Taps the up (navigation) button of the activity's toolbar R.id.toolbar. */
    public static void clickUp(Activity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        fail("no up button");
    }

    /**
     * The stand-in's next answer on host/path (the path as served, "prefix/*" included) is the
     * one that change makes of it; later answers are as before.
     */
    public static void changeNextAnswer(String host, String path, UnaryOperator<Object> change) {
        StandIn.Endpoint served = StandIn.find(host, path);
        AtomicBoolean changed = new AtomicBoolean();
        StandIn.serve(path, r -> changed.getAndSet(true) ? served.handle(r) : change.apply(served.handle(r)), host);
    }
}
