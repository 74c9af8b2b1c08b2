/*
 * Reads DataBinderMapperImpl's private layout table by reflection and, under each qualifier
 * string, inflates every listed layout with DataBindingUtil and again through the static inflate
 * of the generated Binding class. It then requires the same Impl class both times, a non-null root
 * and a non-null value in every non-static view or nested binding field. Failures are collected,
 * not thrown, so one run reports every broken layout and configuration at once. A second test
 * inflates chosen layouts and requires listed views to carry their word, hint or icon from the
 * layout itself, and one unused view to stay hidden.
 */
package ru.qualalio.android.databinding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.xmlpull.v1.XmlPullParser;

import ru.qualalio.android.DataBinderMapperImpl;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.JobTestSupport;

/**
 * Every layout that {@link DataBinderMapperImpl} binds is inflated through its Binding
 * class, and every view field of the binding is found. The three configurations reach the
 * layout-h600dp, layout-xhdpi and layout-xxhdpi variants as well as the base layouts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindingLayoutsTest {

    /**
     * Qualifier strings passed to RuntimeEnvironment.setQualifiers; each selects which resource
     * variants the activity built under it inflates.
     */
    private static final String[] CONFIGS = {
        "w360dp-h500dp-mdpi", "w360dp-h640dp-xhdpi", "w360dp-h640dp-xxhdpi"};

    /** Fields that a variant's Impl passes as a literal null to its Binding (the view is not in that variant). */
    private static final Set<String> NULL_BY_DESIGN = Set.of(
        "FragmentCreatePasswordBindingH600dpImpl.scrollView");

    @Rule
    public final TestRule server = JobTestSupport.server();

    @Test
    public void everyBindingLayoutInflatesWithAllViews() throws Exception {
        // A private static table keyed by layout resource ids; its keys are all the test iterates.
        Field table = DataBinderMapperImpl.class.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
        table.setAccessible(true);
        SparseIntArray lookup = (SparseIntArray) table.get(null);
        // Guards against an empty table, which would make the loops below pass without checking
        // anything.
        assertTrue("mapper has no layouts", lookup.size() > 0);

        List<String> failures = new ArrayList<>();
        // Keyed by layout name and Impl class, so a variant that two configurations both resolve
        // to is checked once.
        Set<String> seen = new HashSet<>();
        int checked = 0;
        for (String config : CONFIGS) {
            // Must come before building the activity, whose resources then follow these
            // qualifiers.
            RuntimeEnvironment.setQualifiers(config);
            // The activity is only created, not set up; the app theme is set so layouts that use
            // theme attributes can resolve them.
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
            activity.setTheme(R.style.AppTheme);
            LayoutInflater inflater = LayoutInflater.from(activity);
            for (int i = 0; i < lookup.size(); i++) {
                int layoutId = lookup.keyAt(i);
                String name = activity.getResources().getResourceEntryName(layoutId);
                try {
                    // A <merge> layout (its Binding built from a View array) needs a parent to attach to,
                    // as its custom view gives it.
                    ViewGroup parent = isMerge(activity, layoutId) ? new FrameLayout(activity) : null;
                    // A <merge> layout is attached to its parent, because its views have nowhere
                    // else to go; other layouts are inflated without one.
                    ViewDataBinding first = DataBindingUtil.inflate(inflater, layoutId, parent, parent != null);
                    if (first == null) {
                        failures.add(name + " [" + config + "]: DataBindingUtil.inflate returned null");
                        continue;
                    }
                    if (!seen.add(name + "/" + first.getClass().getName())) {
                        continue; // this variant was checked under an earlier configuration
                    }
                    // Counts distinct variants checked; layouts that fail before this line are not
                    // counted.
                    checked++;
                    // The Impl's superclass is the Binding class with the static inflate methods;
                    // a fresh parent keeps the second inflation separate from the first.
                    ViewDataBinding binding = inflateThroughBindingClass(first.getClass().getSuperclass(), inflater,
                        parent == null ? null : new FrameLayout(activity));
                    // A different class here means the Binding's own inflate picked another
                    // variant than DataBindingUtil did for the same configuration.
                    if (binding == null || binding.getClass() != first.getClass()) {
                        failures.add(name + " [" + config + "]: " + first.getClass().getSuperclass().getSimpleName()
                            + ".inflate gave " + (binding == null ? "null" : binding.getClass().getSimpleName()));
                        continue;
                    }
                    List<String> missing = new ArrayList<>();
                    // Walks from the Impl up to, but not including, ViewDataBinding, so fields
                    // declared on both the Impl and the Binding class are checked.
                    for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                        for (Field f : c.getDeclaredFields()) {
                            // Only instance fields holding a view or a nested binding (an included
                            // layout) are checked.
                            if (Modifier.isStatic(f.getModifiers())
                                || !(View.class.isAssignableFrom(f.getType())
                                    || ViewDataBinding.class.isAssignableFrom(f.getType()))) {
                                continue;
                            }
                            f.setAccessible(true);
                            if (f.get(binding) == null
                                && !NULL_BY_DESIGN.contains(binding.getClass().getSimpleName() + "." + f.getName())) {
                                missing.add(f.getName());
                            }
                        }
                    }
                    if (binding.getRoot() == null) {
                        missing.add("root");
                    }
                    if (!missing.isEmpty()) {
                        failures.add(name + " [" + config + "] " + binding.getClass().getSimpleName()
                            + ": null " + missing);
                    }
                } catch (Throwable t) {
                    // Catching Throwable turns inflation errors and reflection failures into
                    // entries, so the loop goes on to the next layout.
                    failures.add(name + " [" + config + "]: " + describe(t));
                }
            }
        }
        assertTrue(failures.size() + " of " + checked + " binding layouts fail:\n" + String.join("\n", failures),
            failures.isEmpty());
        // The check above passes on an empty list, so this one also requires at least as many
        // checked variants as the table has layouts.
        assertTrue("checked only " + checked + " of " + lookup.size(), checked >= lookup.size());
    }

    /**
     * In the layouts no job test shows, each view the code binds or looks up and a user
     * reads or presses, but whose word, hint or icon the code never sets, carries it from the layout.
     */
    @Test
    public void boundViewsTheCodeLeavesBlankCarryTheirWordOrIcon() {
        // Each row pairs a layout with the ids of its views that must carry their word, hint or
        // icon.
        Object[][] table = {
            {R.layout.header_address, new int[] {R.id.marker_icon, R.id.address_clear, R.id.chooseButton,
                R.id.retry_calculate, R.id.call}},
            {R.layout.header_department, new int[] {R.id.icon}},
            {R.layout.item_other_departments, new int[] {R.id.icon, R.id.title}},
            {R.layout.view_payment_service, new int[] {R.id.viewPaymentServiceWarningIcon,
                R.id.viewPaymentServiceInfoIcon}},
            {R.layout.view_payment_method, new int[] {R.id.delete, R.id.delete_card_text,
                R.id.singleCardTitleTv, R.id.secondTwoCardNumberTv, R.id.thirdFourCardNumberTv}},
            {R.layout.view_package_service, new int[] {R.id.info_image}},
            {R.layout.view_google_card_toggle_button, new int[] {R.id.googlePayBtn, R.id.cardPayBtn}},
            {R.layout.item_choose_counter_agent, new int[] {R.id.image, R.id.btn_edit}},
            {R.layout.item_cabinet_extended_area, new int[] {R.id.infoIcon}},
            {R.layout.layout_success, new int[] {R.id.toolbar_back_button, R.id.image_success}},
            {R.layout.item_phonecode, new int[] {R.id.ivFlagIcon}},
        };
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();
        for (Object[] row : table) {
            int layoutId = (Integer) row[0];
            // A parent is given but not attached, so the root's layout parameters resolve as they
            // would in a real container.
            View root = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(activity), false).getRoot();
            try {
                // assertWorded signals a failure with AssertionError, caught here per layout so
                // every layout is reported.
                JobTestSupport.assertWorded(root, (int[]) row[1]);
            } catch (AssertionError e) {
                failures.add(activity.getResources().getResourceEntryName(layoutId) + ": " + e.getMessage());
            }
        }
        // The card row's "cancel delete", which the code never words, wires or shows, stays hidden.
        View card = DataBindingUtil.inflate(inflater, R.layout.view_payment_method, null, false).getRoot();
        // Any visibility other than GONE, including INVISIBLE, is recorded as a failure.
        if (card.findViewById(R.id.cancel_delete).getVisibility() != View.GONE) {
            failures.add("view_payment_method: cancel_delete is shown blank");
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Reports whether the layout's root element is <merge>, reading the compiled XML instead of
     * inflating it.
     */
    private static boolean isMerge(Context context, int layoutId) throws Exception {
        try (XmlResourceParser parser = context.getResources().getLayout(layoutId)) {
            int type;
            // Skips events before the first start tag; the loop also stops at the end of the
            // document, in which case false is returned.
            while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                // skip to the root element
            }
            return type == XmlPullParser.START_TAG && "merge".equals(parser.getName());
        }
    }

    /**
     * Calls the generated static inflate by reflection, so any exception the inflation throws
     * arrives wrapped in InvocationTargetException.
     */
    private static ViewDataBinding inflateThroughBindingClass(Class<?> bindingClass, LayoutInflater inflater,
            ViewGroup parent) throws Exception {
        if (parent != null) {
            Method m = bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // With a parent, the three-argument form attaches to it, as a <merge> layout requires.
            return (ViewDataBinding) m.invoke(null, inflater, parent, true);
        }
        try {
            // Prefers the one-argument form and falls back to the three-argument form with no
            // parent when a Binding class lacks it.
            Method m = bindingClass.getMethod("inflate", LayoutInflater.class);
            return (ViewDataBinding) m.invoke(null, inflater);
        } catch (NoSuchMethodException e) {
            Method m = bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return (ViewDataBinding) m.invoke(null, inflater, null, false);
        }
    }

    /**
     * Shortens a failure to one line: the innermost useful exception and at most three of its
     * stack lines, joined by " | ".
     */
    private static String describe(Throwable t) {
        // Unwraps reflection wrappers, and inflation errors whose message starts with "Binary
        // XML", for as long as they have a cause; any other exception stops the loop.
        while ((t instanceof InvocationTargetException || t.getCause() != null
                && t.getMessage() != null && t.getMessage().startsWith("Binary XML")) && t.getCause() != null) {
            t = t.getCause();
        }
        StringWriter w = new StringWriter();
        t.printStackTrace(new PrintWriter(w));
        String[] lines = w.toString().split("\n");
        StringBuilder b = new StringBuilder(lines[0].trim());
        for (int i = 1; i < Math.min(lines.length, 4); i++) {
            b.append(" | ").append(lines[i].trim());
        }
        return b.toString();
    }
}
