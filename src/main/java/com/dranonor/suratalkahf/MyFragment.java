/*
 * Fragment that shows one page image of a 28-page set, chosen by the index stored in its
 * arguments. setCurrentIndex must run before the fragment is created so that onCreate can read the
 * index back. onCreateView then maps the index to a drawable, highest index first.
 */
package com.dranonor.suratalkahf;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public class MyFragment extends Fragment {

    Context context;

    /**
     * Page index, 0 to 27 for the pages drawn below.
     */
    int mCurrentIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments from setCurrentIndex; without any, getArguments returns null and this
        // throws, and a bundle without the key yields 0, the last page.
        mCurrentIndex = getArguments().getInt("index");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View V = inflater
                .inflate(
                        R.layout.myfragment_layout,
                        container, false);

        // The drawable number is 28 minus the index: index 27 shows pg1, index 10 shows pg18 and
        // index 0 shows pg28.
        ImageView img = V.findViewById(R.id.iv);

        // Pages are shown in reverse order: index 27 is the first page
        if (mCurrentIndex == 27) {

            img.setImageResource(R.drawable.pg1);
        } else if (mCurrentIndex == 26) {

            img.setImageResource(R.drawable.pg2);
        } else if (mCurrentIndex == 25) {

            img.setImageResource(R.drawable.pg3);
        } else if (mCurrentIndex == 24) {

            img.setImageResource(R.drawable.pg4);
        } else if (mCurrentIndex == 23) {

            img.setImageResource(R.drawable.pg5);
        } else if (mCurrentIndex == 22) {

            img.setImageResource(R.drawable.pg6);
        } else if (mCurrentIndex == 21) {

            img.setImageResource(R.drawable.pg7);
        } else if (mCurrentIndex == 20) {

            img.setImageResource(R.drawable.pg8);
        } else if (mCurrentIndex == 19) {

            img.setImageResource(R.drawable.pg9);
        } else if (mCurrentIndex == 18) {

            img.setImageResource(R.drawable.pg10);
        } else if (mCurrentIndex == 17) {

            img.setImageResource(R.drawable.pg11);
        } else if (mCurrentIndex == 16) {

            img.setImageResource(R.drawable.pg12);
        } else if (mCurrentIndex == 15) {

            img.setImageResource(R.drawable.pg13);
        } else if (mCurrentIndex == 14) {

            img.setImageResource(R.drawable.pg14);
        } else if (mCurrentIndex == 13) {

            img.setImageResource(R.drawable.pg15);
        } else if (mCurrentIndex == 12) {

            img.setImageResource(R.drawable.pg16);
        } else if (mCurrentIndex == 11) {

            img.setImageResource(R.drawable.pg17);
        } else if (mCurrentIndex == 10) {

            img.setImageResource(R.drawable.pg18);
        } else if (mCurrentIndex == 9) {

            img.setImageResource(R.drawable.pg19);
        } else if (mCurrentIndex == 8) {

            img.setImageResource(R.drawable.pg20);
        } else if (mCurrentIndex == 7) {

            img.setImageResource(R.drawable.pg21);
        } else if (mCurrentIndex == 6) {

            img.setImageResource(R.drawable.pg22);
        } else if (mCurrentIndex == 5) {

            img.setImageResource(R.drawable.pg23);
        } else if (mCurrentIndex == 4) {

            img.setImageResource(R.drawable.pg24);
        } else if (mCurrentIndex == 3) {

            img.setImageResource(R.drawable.pg25);
        } else if (mCurrentIndex == 2) {

            img.setImageResource(R.drawable.pg26);
        } else if (mCurrentIndex == 1) {

            img.setImageResource(R.drawable.pg27);
        } else if (mCurrentIndex == 0) {

            // An index outside 0 to 27 matches no branch and leaves the image as the layout
            // defines it.
            img.setImageResource(R.drawable.pg28);
        }


        return V;
    }

    /**
     * Replaces any earlier arguments; setArguments throws once the fragment is added and its state
     * saved, so call this right after construction, as MyFragmentPagerAdapter does.
     */
    public void setCurrentIndex(int CurrentIndex) {
        mCurrentIndex = CurrentIndex;
        // Kept in the arguments, so that a fragment that the fragment manager recreates shows its page.
        Bundle args = new Bundle();
        args.putInt("index", CurrentIndex);
        setArguments(args);
    }

    /**
     * Returns the field, which onCreate refreshes from the arguments.
     */
    public int getCurrentIndex() {
        return mCurrentIndex;
    }


}
