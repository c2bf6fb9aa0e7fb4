/*
 * Builds the home screen as seven horizontally scrolling lists: featured movies, today's
 * carteleras, upcoming releases, and the cinemas of La Paz, Cochabamba, Santa Cruz and Sucre.
 * onCreateView inflates activity_main and copies every list from the host activity, which must be
 * Principal. onActivityCreated, which the framework calls afterwards, sets the toolbar title and
 * gives each recycler its own horizontal LinearLayoutManager and an adapter. Each list keeps a
 * separate layout manager field, because a LayoutManager can be attached to only one RecyclerView
 * at a time.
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
import bo.com.linxs.cartelerabolivia.model.Cine;

import java.util.ArrayList;

public class MainActivity extends Fragment {
    private RecyclerView mRecyclerView;
    private RecyclerView mRecyclerViewEstelar;
    private RecyclerView mRecyclerViewEstreno;
    private RecyclerView mRecyclerViewLaPaz;
    private RecyclerView mRecyclerViewCocha;
    private RecyclerView mRecyclerViewScruz;
    private RecyclerView mRecyclerViewSucre;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.Adapter mAdapterEstelar;
    private RecyclerView.Adapter mAdapterEstreno;
    private RecyclerView.Adapter mAdapterLaPaz;
    private RecyclerView.Adapter mAdapterCocha;
    private RecyclerView.Adapter mAdapterScruz;
    private RecyclerView.Adapter mAdapterSucre;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.LayoutManager mLayoutManagerEstelar;
    private RecyclerView.LayoutManager mLayoutManagerEstreno;
    private RecyclerView.LayoutManager mLayoutManagerLaPaz;
    private RecyclerView.LayoutManager mLayoutManagerCocha;
    private RecyclerView.LayoutManager mLayoutManagerScruz;
    private RecyclerView.LayoutManager mLayoutManagerSucre;

    /**
     * These lists are filled in onCreateView and only handed to adapters in onActivityCreated, so
     * they must be set before that method runs.
     */
    ArrayList<Cartelera> carteleras;
    ArrayList<Cartelera> estrenos;
    ArrayList<Cartelera> estelares;
    ArrayList<Cine> cinesLaPaz;
    ArrayList<Cine> cinesCocha;
    ArrayList<Cine> cinesScruz;
    ArrayList<Cine> cinesSucre;

    /**
     * The framework recreates fragments through this no-argument constructor, for example after a
     * configuration change, which is why the data comes from the activity and not from constructor
     * arguments.
     */
    public MainActivity() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v;
        v = inflater.inflate(R.layout.activity_main, container, false);
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // Principal.
        Principal actPrincipal = (Principal) getActivity();
        estelares = actPrincipal.getEstelar();
        carteleras = actPrincipal.getCarteleras();
        estrenos = actPrincipal.getEstrenos();
        cinesLaPaz = actPrincipal.getCinesLaPaz();
        cinesCocha = actPrincipal.getCinesCocha();
        cinesScruz = actPrincipal.getCinesScruz();
        cinesSucre = actPrincipal.getCinesSucre();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // text_toolbar is the title view that every screen overwrites, so the fragment whose
        // onActivityCreated ran last decides the text shown.
        TextView title = (TextView) getActivity().findViewById(R.id.text_toolbar);
        title.setText("CARTELERA DE CINE");
        // Featured movies use MyAdapter in "pestelar" mode; the other MyAdapter lists here use
        // "hoy" and "estreno", and the vertical fragments use "phoy" and "pestreno".
        mRecyclerViewEstelar = (RecyclerView) getActivity().findViewById(R.id.my_recycler_viewEstelar);
        mRecyclerViewEstelar.setHasFixedSize(true);
        mLayoutManagerEstelar = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewEstelar.setLayoutManager(mLayoutManagerEstelar);
        mAdapterEstelar = new MyAdapter(estelares,"pestelar");
        mRecyclerViewEstelar.setAdapter(mAdapterEstelar);
        mRecyclerViewEstelar.setItemAnimator(new DefaultItemAnimator());
        // The today and estreno recyclers get their layout managers here but their adapters only
        // further down; a RecyclerView without an adapter shows nothing until one is set.
        mRecyclerView = (RecyclerView) getActivity().findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerViewEstreno = (RecyclerView) getActivity().findViewById(R.id.my_recycler_estreno);
        mRecyclerViewEstreno.setHasFixedSize(true);
        mLayoutManagerEstreno = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewEstreno.setLayoutManager(mLayoutManagerEstreno);

//        Dividir pelis
        mAdapter = new MyAdapter(carteleras,"hoy");
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mAdapterEstreno = new MyAdapter(estrenos,"estreno");
        mRecyclerViewEstreno.setAdapter(mAdapterEstreno);
        mRecyclerViewEstreno.setItemAnimator(new DefaultItemAnimator());

//        Dividir ciudades en diferentes recicler views
        mRecyclerViewLaPaz = (RecyclerView) getActivity().findViewById(R.id.my_recycler_LaPaz);
        mRecyclerViewLaPaz.setHasFixedSize(true);
        mLayoutManagerLaPaz = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewLaPaz.setLayoutManager(mLayoutManagerLaPaz);
        // Each cinema list gets the full carteleras list plus a city name; these are the same four
        // strings DetalleCine compares to pick its title.
        mAdapterLaPaz = new MyAdapterCine(cinesLaPaz,carteleras,"La Paz");
        mRecyclerViewLaPaz.setAdapter(mAdapterLaPaz);
        mRecyclerViewLaPaz.setItemAnimator(new DefaultItemAnimator());

        mRecyclerViewCocha = (RecyclerView) getActivity().findViewById(R.id.my_recycler_cochabamba);
        mRecyclerViewCocha.setHasFixedSize(true);
        mLayoutManagerCocha = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewCocha.setLayoutManager(mLayoutManagerCocha);
        mAdapterCocha = new MyAdapterCine(cinesCocha,carteleras,"Cochabamba");
        mRecyclerViewCocha.setAdapter(mAdapterCocha);
        mRecyclerViewCocha.setItemAnimator(new DefaultItemAnimator());

        mRecyclerViewScruz = (RecyclerView) getActivity().findViewById(R.id.my_recycler_scruz);
        mRecyclerViewScruz.setHasFixedSize(true);
        mLayoutManagerScruz = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewScruz.setLayoutManager(mLayoutManagerScruz);
        mAdapterScruz = new MyAdapterCine(cinesScruz,carteleras,"Santa Cruz");
        mRecyclerViewScruz.setAdapter(mAdapterScruz);
        mRecyclerViewScruz.setItemAnimator(new DefaultItemAnimator());

        mRecyclerViewSucre = (RecyclerView) getActivity().findViewById(R.id.my_recycler_sucre);
        mRecyclerViewSucre.setHasFixedSize(true);
        mLayoutManagerSucre = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewSucre.setLayoutManager(mLayoutManagerSucre);
        mAdapterSucre = new MyAdapterCine(cinesSucre,carteleras,"Sucre");
        mRecyclerViewSucre.setAdapter(mAdapterSucre);
        // DefaultItemAnimator only animates later change notifications from the adapter, so it has
        // no effect on this first layout.
        mRecyclerViewSucre.setItemAnimator(new DefaultItemAnimator());

    }

}
