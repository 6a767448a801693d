/*
 * Shows a full-screen page of fixed Persian text paragraphs in a vertical RecyclerView, with a
 * back button that closes the activity. onCreate inflates the layout and, on API 21 and later,
 * lets the layout extend under a transparent status bar and reveals a top spacer view. It then
 * attaches a RecyclerViewQuran adapter to the zamanLists list. initParagraphs appends seven
 * strings to that same list in display order and notifies the adapter once at the end.
 */
package fensania.mehran.mome.com.nahalejavidan;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SadagheZaman extends AppCompatActivity {
   /**
    * Top spacer view; it is made visible only in the API 21+ branch, the same branch that lets
    * content draw under the status bar.
    */
   private RelativeLayout rltopsadaghe;
   private RecyclerView recyclerView;
    private RecyclerViewQuran adapter;
    /**
     * Backing list shared with the adapter; each entry is one paragraph, and its position in the
     * list is its position on screen.
     */
    private List<String> zamanLists;
    private ImageView backp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sadaghe_zaman);
        rltopsadaghe = findViewById(R.id.margintopsadaghe);

        // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets the content extend under the status
        // bar. On older versions the spacer keeps the visibility set in the layout XML and the
        // status bar keeps its default color.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rltopsadaghe.setVisibility(View.VISIBLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            changeStatusBarColor();
        }
        backp =  findViewById(R.id.btnsettingsback);
        recyclerView = findViewById(R.id.reczamansadaghe);
        zamanLists = new ArrayList<>();
        adapter = new RecyclerViewQuran(SadagheZaman.this, zamanLists);
        // The list is vertical and not reversed, so the first paragraph added appears at the top.
        RecyclerView.LayoutManager mlayoutManager = new LinearLayoutManager(SadagheZaman.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mlayoutManager);
        recyclerView.setAdapter(adapter);
        // This must run after the adapter is set, because initParagraphs fills the same list
        // instance the adapter holds and then notifies it.
        initParagraphs();
        backp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this activity, returning to whichever screen started it.
                finish();
            }
        });
    }



    /**
     * Builds each paragraph in the reused text variable and appends it before the variable is
     * overwritten. The list is never cleared, so a second call would show every paragraph twice.
     */
    private void initParagraphs() {

        String text = "صدقات دو دسته اند: \n ۱- صدقه واجب: یعنی بخشی از اموال انسان که با شرایطی خاص به افراد مخصوصی داده می شود؛ از جمله زکات، خمس و فطریه.\n ۲-  صدقه مستحب: اندازه خاصی ندارد و انسان می تواند هر مقدار از مالش را که بخواهد در راه خدا به فقرا و نیازمندان ببخشد. \n" +
                "در اینجا لازمه که در مورد زکات به عنوان یکی از صدقات واجب توضیحاتی بدیم.\n" +
                "طبق نظر غالب مراجع زکات بر نه(۹) چیز واجب است: «گندم» و «جو» و «خرما» و «کشمش» و «طلا» و «نقره» و «گوسفند» و «گاو» و «شتر» \n " +
                " با توجه به این که زکات طبق نظر بیشتر مراجع به طلا و نقره ای که به صورت پول رایج باشند تعلق می گیره و در زمان حاضر معمولا اینگونه نیست،غالب افراد مشمول حکم پرداخت زکات نمی شن مگر از جهت سایر موارد زکات مثل گندم،جو و...\n" +
                "اما در اینجا نظر شما رو به سه فتوا جلب میکنم: \n  ";
        zamanLists.add(text);

        text="1-آیت الله سیستانی:\n" +
                "مالی که انسان به عقد معاوضه مالک می شود ، و برای تجارت و منفعت بردن نگاه می دارد باید ـ بنابر احتیاط واجب ـ با چند شرط زکات آن را بدهد ـ و آن یک چهلم است.";
        zamanLists.add(text);

        text = "2-آیت الله زنجانی:\n" +
                " بنا بر احتیاط واجب در زمان کنونی که پول طلا و نقره رایج نیست، اگر پول رایج(تومان) به حدّ نصاب طلا یا نقره برسد و سایر شرایط وجوب زکات (همچون ثابت بودن عین پول در طول سال) را داشته باشد، پرداخت زکات آن لازم است، هر چند از جنس طلا و نقره نباشد.";
        zamanLists.add(text);

        text = "3-آیت الله مکارم شیرازی:\n" +
                " احتیاط مستحب  آن است که از سایر پولهای رایج مانند اسکناس اگر شرایط دیگر در آن جمع باشد زکات بدهند.";
        zamanLists.add(text);
        text = "از طرف دیگه آیات فراوانی در قرآن به اهمیت زکات در کنار نماز می پردازه که هر انسان مؤمنی رو به سمت این عمل جذب میکنه.با توجه به فتاوای فوق شاید خوب باشه ما نسبت به پول هامون که به اسکناس هستند(با وجود سایر شرایط مذکور در رساله برای طلا و نقره) و همچنین نسبت به سرمایه تجارتمون(با وجود سایر شرایط مذکور در رساله) زکات رو به قصد قرب الهی بپردازیم تا ان شاءالله از برکاتی که برای پرداخت زکات در آیات و روایات بیان شده بهرمند بشیم.دقت کنید بنده فتوا ندادم عرض کردم «شاید خوب باشه».\n" +
                "برای یاد گرفتن نحوه محاسبه زکات به رساله مرجع خود رجوع فرمایید.";
        zamanLists.add(text);
        text = "اما در مورد صدقه مستحب لازم است بدانیم که\n" +
                "چه زمان هایی صدقه بدهیم ؟\n" +
                "1) هر روز صبح\n" +
                "2) هر شب قبل خواب\n" +
                "3) قبل از نماز ها\n" +
                "4) قبل از دعا کردن\n" +
                "5) هنگام توبه کردن و استغفار از گناه\n" +
                "6) قبل از کارها و تصمیم گیری های مهم\n" +
                "7) هنگام گرفتاری و مشکلات\n" +
                "8) اول هر ماه قمری\n" +
                "9) روز های جمعه\n" +
                "10) ماه های رجب و شعبان و رمضان \n" +
                "11)شب های قدر\n" +
                "12) هنگام فقر و کم شدن روزی\n" +
                "13) هنگام گشایش و فراوانی روزی\n" +
                "14) هنگام موفقیت و  فزونی نعمت\n" +
                "15) بعد از دیدن خواب های بد";

                zamanLists.add(text);
        text = "در پایان به شما بزرگواران توصیه می کنیم هر روز قسمتی از صدقه خود را به نیابت از امام زمان(ع) بدهید تا ان شاءالله به برکت آن،صدقه شما مقبول درگاه الهی واقع شود.\n" +
                "یاعلی مدد";
        zamanLists.add(text);




        // A single full refresh after all seven adds is enough, because nothing is displayed from
        // the list until this point.
        adapter.notifyDataSetChanged();

    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect. A
     * transparent color lets the content drawn under the bar show through. The inner version check
     * keeps setStatusBarColor, an API 21 method, from running on older versions.
     */
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
