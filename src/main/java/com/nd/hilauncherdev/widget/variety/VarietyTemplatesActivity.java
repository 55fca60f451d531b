package com.nd.hilauncherdev.widget.variety;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.List;

/**
 * Picks the template for a new variety widget: a grid of the templates; a tap returns the
 * chosen one's preview path as extra "template".
 */
public class VarietyTemplatesActivity extends Activity implements AdapterView.OnItemClickListener {
    private List<VarietyTemplate> templates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        TemplateGridAdapter adapter = new TemplateGridAdapter();
        templates = VarietyWidgetManager.getTemplates();
        adapter.setTemplates(templates);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        setContentView(grid);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setResult(RESULT_OK, new Intent().putExtra("template", templates.get(position).path));
        finish();
    }
}
