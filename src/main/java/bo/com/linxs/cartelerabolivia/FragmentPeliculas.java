/*
 * Lists today's movies vertically, read straight from the local ORMLite database instead of from
 * the host activity. onCreateView borrows the helper, loads the matching carteleras and releases
 * the helper again. onActivityCreated then retitles the toolbar and binds the result to MyAdapter
 * in "phoy" mode.
 */
package bo.com.linxs.cartelerabolivia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bo.com.linxs.cartelerabolivia.model.Cartelera;
import bo.com.linxs.cartelerabolivia.util.OrmliteOpenHelper;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;

public class FragmentPeliculas extends Fragment{

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    ArrayList<Cartelera> carteleras;

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View v;
        v = inflater.inflate(R.layout.fragment_fragment_peliculas, container, false);
        // getHelper and releaseHelper are paired within this method, so the helper is held only
        // for the length of the query.
        OrmliteOpenHelper helperCartelera = OpenHelperManager.getHelper(getActivity(), OrmliteOpenHelper.class);
        try {
            // Keeps rows whose Tipo is null or contains "estelar" anywhere, because % on both
            // sides of LIKE matches any substring; a row with Tipo "estelar" and a row with no
            // Tipo both pass.
            carteleras = (ArrayList<Cartelera>) helperCartelera.getCarteleraRuntimeExceptionDao().queryBuilder().where()
                    .isNull("Tipo").or().like("Tipo", "%estelar%")
                    .query();
        } catch (SQLException e) {
            // On failure only the stack trace is printed, so carteleras keeps its earlier value,
            // null on a first creation, and that value reaches the adapter.
            e.printStackTrace();
        }
        OpenHelperManager.releaseHelper();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView title = (TextView) getActivity().findViewById(R.id.text_toolbar);
        title.setText("PELÍCULAS PARA HOY");
        mRecyclerView = (RecyclerView) getActivity().findViewById(R.id.my_recycler_f_hoy);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new MyAdapter(carteleras,"phoy");
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
