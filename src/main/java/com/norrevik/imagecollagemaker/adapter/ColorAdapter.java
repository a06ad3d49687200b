/*
 * Binds CollageList rows to color_list cells that show either an image or a flat color. A row with
 * an image string gets its ImageView width from getImgselector and its picture from that string
 * parsed as a resource ID. A row whose image is null gets its background color parsed from
 * getColor instead.
 */
package com.norrevik.imagecollagemaker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrevik.imagecollagemaker.R;
import com.norrevik.imagecollagemaker.model.CollageList;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder>{
    Context context;
    List<CollageList> rowLists;
    public ColorAdapter(Context context, List<CollageList> rowLists) {
        this.context=context;
        this.rowLists=rowLists;
    }

    @Override
    public ColorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.color_list, parent, false);
        ColorAdapter.ViewHolder gvh = new ColorAdapter.ViewHolder(v);
        return gvh;
    }

    @Override
    public void onBindViewHolder(ColorAdapter.ViewHolder holder, int i) {
        try {
            if (rowLists.get(i).getImage()!=null){
                // The two branches differ only in that a selector of exactly 105 also writes the
                // row's ratio into the title; in both, the selector value is used as the image
                // width in pixels.
                if (rowLists.get(i).getImgselector()==105){
                    // The cast requires the ImageView's parent in color_list to be a
                    // RelativeLayout; any other parent throws ClassCastException, which the catch
                    // below does not cover.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
                    params.width = rowLists.get(i).getImgselector();
                    holder.titel.setText(rowLists.get(i).getRatio());
                    holder.img.setLayoutParams(params);
                    holder.img.setImageResource(Integer.parseInt(rowLists.get(i).getImage()));
                }else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
                    params.width = rowLists.get(i).getImgselector();
                    holder.img.setLayoutParams(params);
                    holder.img.setImageResource(Integer.parseInt(rowLists.get(i).getImage()));
                }

            }else {
                // getColor must be a decimal int string; a form such as "#FF0000" makes parseInt
                // throw, and the cell keeps whatever background it had.
                holder.img.setBackgroundColor(Integer.parseInt(rowLists.get(i).getColor()));
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return rowLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView titel;
        RelativeLayout relative;
        public ViewHolder(View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.color);
            titel=itemView.findViewById(R.id.titel);
            relative=itemView.findViewById(R.id.relative);
        }
    }
}
