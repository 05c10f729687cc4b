/*
 * Shows four fixed blocks of HTML text in four WebViews stacked inside a scroll view, plus a
 * button that opens the main options screen. Each block is built once, during field
 * initialisation, by wrapping its body between a shared opening markup string and a shared closing
 * markup string. onCreate then hands each finished string to its own WebView.
 */
package rahul.mgames.resistancestwo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ScrollView;

public class AboutUsActivity extends AppCompatActivity {

    /**
     * Every block begins with this prefix and ends with ender, so all four render as one justified
     * paragraph at font size 4. These three helper fields must stay declared above the text fields
     * that use them, because Java rejects a simple-name forward reference in a field initialiser.
     */
    String starter ="<html><body><font size =\"4\"><p align=\"justify\">";
    String ender = "</p></font></body></html>";
    /**
     * Placed at the start of paragraphs as an indent; HTML collapses ordinary spaces, so the
     * non-breaking space entities carry the width.
     */
    String sp = "&nbsp&nbsp&nbsp&nbsp ";
    /**
     * First block: an introduction followed by short bold-headed sections. Line breaks inside the
     * single paragraph come from br tags, not from new p elements.
     */
    String textWebView1 = starter+sp+"Learning science is learning to think. " +
            "Science teaches you the logic behind the things you observe.<br>"+sp+
            "Teaching is our profession. But more than that it is our passion. " +
            "In order to make learning an enjoyable activity, we have made MGames, MBooks & MTests. " +
            "If you have enjoyed playing this MGame, our efforts are fruitful!<br>" +
            "<b><br>We have:</b><br>" +
            "- MGames, MBooks and MTests <br>" +
            "- Science Kit Box<br>" +
            "- Coaching classes<br>" +
            "- Science workshops<br>" +
            "- Whatsapp groups for science<br>" +
            "- Homibhabha Science books (6th and 9th)<br>" +
            "<br>Do visit our website <b>www.sciencegames.example</b> for more info, free tests, etc." +
            "<br><br><b>MBooks:</b><br>"+sp+
            "When a book teaches a concept, it should show what is meant by that. " +
            "For that, it should play videos. We have made Multimedia-Mobile Books (MBooks) " +
            "exactly for this purpose." +
            "<br><br><b>MTests:</b><br>"+sp+
            "MTest is a prelim to a specific examination. MTest will tell where you stand and what you " +
            "should do next. MTest is not just a test. It guides the student throughout the preparation. " +
            "MTest also allows you to make and publish question with your name!"+
            "<br><br>"+ender;

    /**
     * Second block, on workshops and the kit box; unlike the first, it opens with a bold heading
     * rather than an indent.
     */
    String textWebView2 = starter+"<b><br>Workshops and Classes:</b><br>" +
            sp+"Coaching class for Homibhabha exam for 6th and 9th standard in Mumbai." +
            "<br>"+sp+"Science workshops for groups of students outside Mumbai can be arranged " +
            "through school or privately. (send whatsapp on 5550100100)" +
            "<br><br><b>Practical Kit-Box:</b><br>" +
            sp+"Science is best learnt by doing experiments and activities! " +
            "The Do and Discover science kit-box* is precisely for this! It is a small box, " +
            "but provides a lot of useful stuff for the science lovers! The kit box contains, " +
            "test-tube, test tube holder, lens, magnets, mirror, prism, spring balance, " +
            "measuring cylinder, litmus papers, different chemicals, thermometer...etc<br>" +
            sp+"Along with the kit there is a small booklet which will help you to do the experiments at " +
            "your home. The box can be sent by courier (anywhere in Maharashtra, India). " +
            "To know more or to order your kit-box, send message on whatsapp to Alex Doe-5550100100 with your full name, school, standard, city." +
            "<br><br>*Kit box is the best gift to ask for on your birthday! " +
            ender;

    /**
     * Third block, on printed books.
     */
    String textWebView3 = starter+"<b><br>Homibhabha books:</b><br>" +
            sp+"We have also published books for homibhabha examination for 6th and 9th standard. " +
            "Books can be ordered from sites like flipkart and bookganga.com or by courier. " +
            "(Publisher Mr. Smith-5550100200)"
            +ender;

    /**
     * Fourth block, with contact details for feedback.
     */
    String textWebView4 = starter+"<b>FeedBack:</b><br>"+
            sp+"Your feedback is most welcome. Do write to us about the things you liked and " +
            "also things you did not!"+
            sp+"Also any innovative suggestions from students and parents are most welcome!<br>" +
            "<br>Write to us on feedback@sciencegames.example or send whatsapp message on 5550100100<br>" +
            "<br>You can also ask for answers if you are stuck at a particular level!"+ender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // getSupportActionBar returns the toolbar installed on the line above, so this call must
        // stay after setSupportActionBar; it shows the up arrow in that toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Starts the scroll view at the top. This runs before any WebView has content, so it only
        // sets the initial position.
        ScrollView sv = (ScrollView)findViewById(R.id.scrollView);
        sv.smoothScrollTo(0,0);

        // One local variable is reused for all four WebViews. Each loadData call passes the raw
        // HTML with a text/html MIME type and UTF-8 encoding. The view ids must exist in the
        // layout, or findViewById returns null and the call throws.
        WebView webViewAboutUs = (WebView)findViewById(R.id.webViewAboutUs1);
        webViewAboutUs.loadData(textWebView1, "text/html", "utf-8");
        webViewAboutUs = (WebView)findViewById(R.id.webViewAboutUs2);
        webViewAboutUs.loadData(textWebView2, "text/html", "utf-8");
        webViewAboutUs = (WebView)findViewById(R.id.webViewAboutUs3);
        webViewAboutUs.loadData(textWebView3,"text/html","utf-8");
        webViewAboutUs = (WebView)findViewById(R.id.webViewAboutUs4);
        webViewAboutUs.loadData(textWebView4,"text/html","utf-8");

        // Starts the main options screen on top of this one. This activity is not finished, so
        // pressing back from there returns here.
        Button buttonIndex = (Button)findViewById(R.id.buttonIndex);
        buttonIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),MainOptionsActivity.class);
                startActivity(intent);
            }
        });

    }
}
