/*
 * Shows one news item passed in the launching intent as the serializable "news" extra. The screen
 * holds the title, date, body text, Glide-loaded pictures, an optional link and a list of attached
 * file labels. onCreate inflates the view binding, reads the extra and passes it to setView, which
 * fills the layout. The link and file labels store their URL in the view tag, so the single
 * filesListener can open any of them with an ACTION_VIEW intent.
 */
package com.cyvato.digitalnow.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.ActivityNewsBinding;
import com.cyvato.digitalnow.news.struct.News;

public class NewsActivity extends BaseActivity {
    private ActivityNewsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNewsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing extras bundle or "news" extra throws NullPointerException here and ends the
        // activity. The toolbar setup after the catch still runs, because finish only schedules
        // the close.
        try {
            News news = (News) getIntent().getExtras().getSerializable("news");

            binding.toolbarLayout.toolbar.setTitle(news.Catege);
            setView(news);
        }
        catch (NullPointerException e)
        {
            finish();
        }

        setSupportActionBar(binding.toolbarLayout.toolbar);

        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void setView(News news) {
        binding.title.setText(news.Title);
        binding.postDate.setText(news.PostDate);
        binding.contents.setText(news.Contents);

        // Each picture URL gets its own ImageView, added to the pictures container in list order;
        // adjustViewBounds keeps each image's aspect ratio.
        for (int i = 0, l = news.Pics.size(); i < l; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);

            Glide.with(this).load(news.Pics.get(i)).into(imageView);
            binding.pictures.addView(imageView);
        }

        String linkString = news.Links;

        // The link row keeps its layout default visibility unless the link string is non-null and
        // non-empty.
        if(linkString != null && linkString.length() > 0) {
            findViewById(R.id.link).setVisibility(View.VISIBLE);

            binding.label.label.setText(linkString);
            // The tag carries the full URL that filesListener parses when the label is tapped.
            binding.label.label.setTag(linkString);
            binding.label.label.setOnClickListener(filesListener);
        }

        if (news.Files.size() > 0) {
            binding.files.setVisibility(View.VISIBLE);
            for (int i = 0; i < news.Files.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.layout_events_url_attached_label, null);
                ((TextView) view.findViewById(R.id.label)).setText(news.Files.get(i).substring(news.Files.get(i).lastIndexOf("/") + 1));
                view.findViewById(R.id.label).setTag(news.Files.get(i));
                view.findViewById(R.id.label).setOnClickListener(filesListener);
                binding.fileList.addView(view);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The share item only shows a toast, and the call then continues to the superclass
        // handler.
        if (id == R.id.action_share) {
            Toast.makeText(this, "share", Toast.LENGTH_SHORT).show();
        }

        return super.onOptionsItemSelected(item);
    }

    // Opens the URL stored in the clicked view's tag
    private View.OnClickListener filesListener = view -> {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(view.getTag().toString()));
        // Starts the intent only when some activity can handle it, which avoids
        // ActivityNotFoundException for URLs that no app can open.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    };
}
