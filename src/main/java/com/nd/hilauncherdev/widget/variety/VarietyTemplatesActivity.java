package com.nd.hilauncherdev.widget.variety;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorado.android.launcher91.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the template for a new variety widget: a grid of the templates; a tap returns the
 * chosen one's preview path as extra "template". The button above the grid opens the dialog
 * that makes a custom template.
 */
public class VarietyTemplatesActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private List<VarietyTemplate> templates;
    private TemplateGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button custom = new Button(this);
        custom.setText(R.string.widget_variety_templates_custom_title);
        custom.setOnClickListener(this);
        root.addView(custom);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new TemplateGridAdapter();
        templates = VarietyWidgetManager.getTemplates();
        adapter.setTemplates(templates);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setResult(RESULT_OK, new Intent().putExtra("template", templates.get(position).path));
        finish();
    }

    @Override
    public void onClick(View v) {
        CustomTemplateDialog dialog = new CustomTemplateDialog(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        dialog.setScreenSize(dm.widthPixels, dm.heightPixels);
        dialog.show();
    }

    /**
     * A template made in the custom dialog joins the grid: its preview is kept as a .png in the
     * template dir, and beside it a .txt with the drawing area (width,height) on the first line
     * and one icon place (x,y,screenWidth,screenHeight) on each line after.
     */
    void addCustomTemplate(Bitmap preview, ArrayList<TemplateIcon> icons, int width, int height) {
        String base = VarietyWidgetManager.getTemplateDir() + "custom_" + System.currentTimeMillis();
        new File(VarietyWidgetManager.getTemplateDir()).mkdirs();
        StringBuilder places = new StringBuilder(width + "," + height + "\n");
        for (TemplateIcon icon : icons) {
            places.append(icon.x).append(',').append(icon.y).append(',').append(icon.screenWidth)
                    .append(',').append(icon.screenHeight).append('\n');
        }
        try (FileOutputStream png = new FileOutputStream(base + ".png");
             FileOutputStream txt = new FileOutputStream(base + ".txt")) {
            if (!preview.compress(Bitmap.CompressFormat.PNG, 100, png)) {
                throw new IOException("preview not written");
            }
            txt.write(places.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
            new File(base + ".png").delete();
            new File(base + ".txt").delete();
            Toast.makeText(this, "The template could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        templates = VarietyWidgetManager.getTemplates();
        adapter.setTemplates(templates);
    }
}
