/*
 * Checks the news screen: the first page loads into a RecyclerView, the newest item opens a detail
 * screen and is marked read, and a second page adds only new items. Each test builds NewsActivity
 * and waits for the adapter to fill. It then acts on the list's rows or calls the fragment
 * directly. The detail screen is built from the intent that the tap started.
 */
package ru.qualalio.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.qualalio.android.activity.JobTestSupport.bottomInWindow;
import static ru.qualalio.android.activity.JobTestSupport.leftInWindow;
import static ru.qualalio.android.activity.JobTestSupport.nextStartedActivity;
import static ru.qualalio.android.activity.JobTestSupport.row;
import static ru.qualalio.android.activity.JobTestSupport.topInWindow;
import static ru.qualalio.android.activity.JobTestSupport.waitUntil;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.JobTestSupport;
import ru.qualalio.android.activity.NewsActivity;
import ru.qualalio.android.activity.ViewNewsActivity;
import ru.qualalio.android.adapter.NewsAdapter;
import ru.qualalio.android.data.NewsReadData;
import ru.qualalio.android.db.models.NewsModel;
import ru.qualalio.android.fragment.main.FragmentNews;

/** The company's news, loaded page by page through TasksService, and one news item opened. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobTest {

    /**
     * The server rule from JobTestSupport wraps each test; no sign-in is done in this class.
     */
    @Rule
    public final TestRule server = JobTestSupport.server();

    @Test
    public void newsListOpensTheNewestItemInFull() {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.list);
        NewsAdapter adapter = (NewsAdapter) list.getAdapter();
        waitUntil(() -> !adapter.getModels().isEmpty());
        // The first model is the newest item, so its title is the one checked.
        assertEquals("Онлайн-оплата", adapter.getModels().get(0).getTitle());
        // The list, and so the first item's date line, starts below the action bar.
        assertTrue(topInWindow(list) >= bottomInWindow(news.findViewById(R.id.toolbar)));

        // The adapter puts its header rows ahead of the models, so the first model sits at row
        // getHeaderItemCount(), not at row 0.
        row(list, adapter.getHeaderItemCount()).itemView.findViewById(R.id.clickableView).performClick();
        Intent open = nextStartedActivity();
        assertEquals(ViewNewsActivity.class.getName(), open.getComponent().getClassName());
        // The tap marks the item read at once, before the detail screen exists; 7 is the id of the
        // item tapped.
        assertTrue(NewsReadData.create(news).isRead(7L));

        ViewNewsActivity item = Robolectric.buildActivity(ViewNewsActivity.class, open).setup().get();
        TextView content = item.findViewById(R.id.content);
        // The content arrives after the screen opens, so the test waits until the text holds the
        // article's sentence.
        waitUntil(() -> content.getText().toString().contains("Услуги по грузу можно оплатить банковской картой в приложении."));
        assertEquals("Онлайн-оплата", ((TextView) item.findViewById(R.id.title)).getText().toString());
        // The news text keeps its side margins off the screen's edges.
        assertTrue(leftInWindow(content) > 0);
        // The content's right edge, its left plus its width, must stay inside the window's width.
        assertTrue(leftInWindow(content) + content.getWidth() < item.getWindow().getDecorView().getWidth());
    }

    /** A full page of five keeps its fifth item for the next page, so the next page repeats nothing. */
    @Test
    public void nextPageGoesOnFromTheHeldBackItem() {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        NewsAdapter adapter = (NewsAdapter) ((RecyclerView) news.findViewById(R.id.list)).getAdapter();
        waitUntil(() -> !adapter.getModels().isEmpty());
        // Five news came back but only four show; the fifth is held back as the start of the next
        // page.
        assertEquals(4, adapter.getModels().size());

        ((FragmentNews) news.getSelectedFragment()).loadNextNews();
        waitUntil(() -> adapter.getModels().size() > 4);
        List<NewsModel> all = adapter.getModels();
        Set<Long> ids = new HashSet<>();
        for (NewsModel model : all) {
            ids.add(model.getId());
        }
        assertEquals(7, all.size());
        // Worked numbers: four were shown and seven are shown now, so the second page added three,
        // the held-back fifth among them. Seven distinct ids among seven models show that no item
        // came twice.
        assertEquals(7, ids.size());
    }
}
