/*
 * Shows a fixed, built-in user agreement text in a scrolling screen, with no network or file
 * loading. onCreateView stores the host as a BaseActivity and inflates the layout. onViewCreated
 * then styles the action bar, reports the screen view, offsets the content and fills the text
 * view. The shared activity field is read by the action bar setup and the home-button handler,
 * replaced in onFragmentShow, and cleared in onDestroy. Both readers check it for null first.
 */
package ru.qualalio.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import helpers.ActivityHelper;
import app.utils.Assertions;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;

public class FragmentLicense extends BaseFragment {

    public static final String TAG = FragmentLicense.class.getSimpleName();
    /**
     * Name sent with the screen event in onViewCreated; getFireBaseScreenName does not return it.
     */
    private static final String SCREEN_NAME = "Пользовательское соглашение";

    @BindView(R.id.contentContainer) public View contentContainer;
    @BindView(R.id.scrollView) public ScrollView scrollView;
    @BindView(R.id.text) public TextView text;
    @BindView(R.id.loading) public View loading;

    /**
     * Host activity shared by the action bar setup and the home-button handler; set in
     * onCreateView, replaced in onFragmentShow, and set to null in onDestroy.
     */
    private BaseActivity activity;

    /**
     * Takes no arguments and puts nothing in a Bundle, so every instance shows the same content.
     */
    public static FragmentLicense newInstance() {
        return new FragmentLicense();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The activity must be stored here, before onViewCreated runs, because initActionBar and
        // the screen event there both read it.
        activity = BaseActivity.get(getActivity());
        // The inflater and container passed in are not used; inflation goes through
        // Assertions.inflateLayout with the stored activity.
        return Assertions.inflateLayout(activity, R.layout.fragment_license);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs before super.onViewCreated and touches only the activity, not the bound views.
        initActionBar();
        super.onViewCreated(view, savedInstanceState);
        screenEventTracker.sendScreenEvent(activity, SCREEN_NAME);

        // Adds top padding equal to the ab_size dimension. getDimension returns pixels as a float
        // and the int cast truncates, so 168.75 becomes 168.
        contentContainer.setPadding(0, (int) activity.getResources().getDimension(R.dimen.ab_size), 0, 0);
        // Nothing is loaded, so the text is shown at once and the loading view stays hidden.
        loadingVisible(false);

        text.setText("1. Термины\n" +
                "1.1. Компания – компания, работающая под брендом Ромашка, осуществляющая свою деятельность в соответствии с законодательством РФ и условиями выданных лицензий.\n" +
                "1.2. Клиент – физическое или юридическое лицо, заключившее Договор оказания услуг.\n" +
                "1.3. Личный кабинет – раздел сайта Компании, расположенный по адресу\u00a0http://account.example/, в также мобильные приложения Ромашка, размещенные в электронных магазинах\u00a0App\u00a0Store\u00a0и\u00a0Google\u00a0Play, предоставляющие возможность пользования сервисами самообслуживания.\n" +
                "1.4. Логин – телефонный номер Клиента,\u00a0email\u00a0Клиента или буквенно-цифровой набор.\n" +
                "1.5. Пароль – буквенно-цифровой код для доступа в Личный кабинет Ромашка.\n" +
                "1.6. Регистрация – первичный ввод логина и пароля для регистрации в Личном кабинете Ромашка .\n" +
                "1.7. Авторизация в Личном кабинете Ромашка – ввод Клиентом логина и пароля от Личного кабинета Ромашка для целей пользования сервисами самообслуживания.\n" +
                "\u00a0\n" +
                "2. Предмет Соглашения:\n" +
                "2.1. В рамках Личного кабинета Ромашка Компания обязуется, предоставить Клиенту возможность пользоваться услугами и сервисами самообслуживания в соответствии с правилами подключения конкретного сервиса/услуги.\n" +
                "2.2. Регистрация в Личном кабинете Ромашка осуществляется на основании ввода телефонного номера или\u00a0email\u00a0и пароля на странице Личного кабинета Ромашка или в Мобильном приложении Ромашка.\n" +
                "2.3. Факт Регистрации в Личном кабинете Ромашка означает полное и безоговорочное принятие Клиентом условий настоящего Соглашения с соответствующего момента времени.\n" +
                "\u00a0\n" +
                "3. Права и обязанности сторон\n" +
                "3.1. Компания обязана:\n" +
                "3.1.1. Обеспечить Клиенту доступ в Личный кабинет Ромашка, в соответствии с п.2.1., п.2.2. настоящего Соглашения.\n" +
                "3.2. Не разглашать, не передавать информацию третьим лицам о Клиенте и его операциях в Личном кабинете Ромашка, за исключением случаев, предусмотренных действующим законодательством Российской Федерации.\n" +
                "3.3. Компания имеет право:\n" +
                "3.3.1. Отказать Клиенту в предоставлении доступа к Личному кабинету, в случае нарушения Абонентом своих обязательств.\n" +
                "3.3.2. Отказать Клиенту в Регистрации в Личном кабинете, в случае неоднократного некорректного ввода пароля.\n" +
                "3.3.3. Вносить изменения в Личный кабинет благодаря внедрению новых продуктов и услуг,\u00a0а также предоставлять доступ в новые сервисы без предварительного уведомления Клиента.\n" +
                "3.3.4. В любой момент времени изменить условия данного Соглашения.\n" +
                "3.4. Компания не несет ответственность:\n" +
                "3.4.1. За последствия несанкционированного использования Личного кабинета Ромашка третьими лицами, случившегося не по вине Компании.\n" +
                "3.4.2. За прямой или косвенный ущерб, понесенный Клиентом в результате ошибок, пропусков, перерывов в работе, изменения функций, дефектов, задержек в работе, случившихся не по вине Компании.\n" +
                "3.5. Клиент обязан:\n" +
                "3.5.1. Обеспечить за свой счет доступ в Интернет, а также настройку и защиту от несанкционированного использования своего оборудования, а также оперативно реагировать при обнаружении случаев такого использования.\n" +
                "3.5.2. Нести ответственность за сохранность установленного Клиентов пароля к Личному кабинету Ромашка и за убытки, которые могут возникнуть по причине несанкционированного использования пароля.\n" +
                "3.5.3. Принять полную ответственность за все обращения и действия, предпринятые через Личный кабинет Ромашка, имевшие место после регистрации Клиента в Личном кабинете Ромашка.\n" +
                "3.5.4. Принять полную ответственность за любое нарушение обязательств, установленных настоящим Соглашением, а также за все последствия таких нарушений (включая любые убытки или ущерб, которые может понести Компания)\n" +
                "3.5.5. Не использовать услуги Личного кабинета Ромашка для совершения каких-либо действий, противоречащих действующему законодательству.\n" +
                "3.5.6. Соблюдать условия настоящего Соглашения или немедленно отказаться от использования Личного кабинета Ромашка.\n" +
                "3.6. Клиент имеет право:\n" +
                "3.6.1. Пользоваться Личным кабинетом Ромашка согласно условиям настоящего Соглашения.\n" +
                "3.6.2. В случае возникновения у Клиента претензий, пожеланий, связанных с предоставлением услуг Личного кабинета Ромашка, оформить соответствующее заявление.\n" +
                "\u00a0\n" +
                "4. Прочие условия\n" +
                "4.1. В случае возникновения обстоятельств непреодолимой силы, прямо или косвенно запрещающих, или препятствующих выполнению своих обязательств, Компания освобождается от ответственности за неисполнение или ненадлежащие исполнение взятых на себя обязательств.\n" +
                "\u00a0\n" +
                "5. Прекращение действия настоящего Соглашение:\n" +
                "5.1. Условия данного Соглашения действуют до тех пор, пока одна из сторон не заявит о своем намерении выйти из Соглашения.\n" +
                "5.2. Клиент вправе отказаться от пользования Личного кабинета Ромашка способами, предусмотренными для его отключения.\n" +
                "5.3. Компания вправе без предупреждения приостановить использование Клиентом SSO Личного кабинета Ромашка в случаях:\n" +
                "5.3.1. Нарушения Клиентом условий данного Соглашения;\n" +
                "5.3.2. Осуществления Клиентом действий, которые Компания обоснованно считает нарушающими условия Соглашения.");
    }

    @Override
    public void onFragmentShow(Activity activity) {
        // Replaces the activity stored in onCreateView. The cast throws ClassCastException if the
        // host is not a MainActivity.
        this.activity = (MainActivity) activity;
        ActivityHelper.setCurrentActivity(activity);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes every item that other menu sources added, so this screen shows no options items.
        // The home button is part of the action bar and is not affected.
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's home/up icon, which initActionBar set to a
        // left-arrow drawable.
        if (item.getItemId() == android.R.id.home) {
            // The activity field is null after onDestroy, so the check avoids a
            // NullPointerException there.
            if (activity != null) activity.onBackPressed();
            // Returns true even when activity is null, so the event is consumed and the superclass
            // never sees it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference after destruction; the null checks in the home handler and
        // initActionBar depend on this.
        activity = null;
    }

    /**
     * Shows exactly one of the text and the loading view. INVISIBLE, unlike GONE, keeps the hidden
     * view's layout space, so switching does not shift the layout.
     */
    private void loadingVisible(boolean isVisible) {
        if (isVisible) {
            text.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);
        } else {
            text.setVisibility(View.VISIBLE);
            loading.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public String getFireBaseScreenName() {
        // Returns null rather than a name; this screen is reported through screenEventTracker in
        // onViewCreated instead.
        return null;
    }

    private void initActionBar() {
        // When activity is null, all styling is skipped, including setHasOptionsMenu, so
        // onCreateOptionsMenu and the home handler would not be called.
        if (activity != null) {
            // The setters return the activity, so the calls chain. The home icon, title and
            // colours are set before showActionBar shows the bar.
            activity
                    .setHomeIconColoredResId(R.drawable.zzz_arrow_left, R.color.ab_icon_color)
                    .setActionBarTitle(R.string.license_agreement)
                    .setActionBarTitleTextViewColorResId(R.color.ab_title_color)
                    .setActionBarColorResId(R.color.ab_color)
                    .setStatusBarColorResId(R.color.colorSecondary)
                    .showActionBar();
            // Without this call the framework would not call onCreateOptionsMenu or
            // onOptionsItemSelected for this fragment.
            setHasOptionsMenu(true);
        }
    }

}
