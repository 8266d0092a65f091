/*
 * Lists cities for the user to choose from. After the host activity is created, it picks a session
 * token, wraps it with a fixed string in a CityItem and asks the presenter for data; the presenter
 * answers through setData or setDataError. setData saves the returned entities to preferences,
 * reads them back as an Entity array, sorts them with EntitySort and gives them to a new adapter.
 * Choosing a city saves it to preferences and navigates back.
 */
package com.sytevo.sytevo.ui.table.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multientity.BindPresenter;
import com.sytevo.sytevo.base.multientity.BindPresenterImpl;
import com.sytevo.sytevo.base.multientity.DataView;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.table.CityItem;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.table.adapter.CitiesSearchAdapter;
import com.sytevo.sytevo.ui.table.interactor.BindCityInteractorImpl;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.sort.EntitySort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class CitySearchFragment extends BaseFragment implements DataView {

    @Inject
    public EventBus eventBus;

    @BindView(R.id.pb_loading)
    public ProgressBar pb_loading;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @Inject
    public ApiController apiController;

    /**
     * Set in onActivityCreated only when the host activity implements the interface; otherwise it
     * stays null.
     */
    public CitySearchClickListener clickListener;

    public CitiesSearchAdapter adapter;
    public List<Entity> cities = new ArrayList<>();

    public BindPresenter presenter;

    public interface CitySearchClickListener {
        void cityItem(String city);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses apiController, so injection must already have happened when onCreate runs. The
        // presenter is first used in onActivityCreated, which comes after onCreate.
        this.presenter = new BindPresenterImpl(this, new BindCityInteractorImpl(), apiController);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() instanceof CitySearchClickListener) {
            clickListener = (CitySearchClickListener) getActivity();
        }

        // Get Token
        Prefkey prefkey = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        // Reads the key chosen above: the session token unless it is null or blank, otherwise the
        // temporary token.
        String token = Preferences.getString(prefkey);

        CityItem cityItem = new CityItem(token, "metrotable");
        presenter.getData(cityItem);
    }

    // Inject Dagger
    @Override
    public void injectComponent(@NonNull FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_table_city_search, container, false);

        ButterKnife.bind(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // Only the layout manager is set here; the adapter is attached later in setData.
        recyclerView.setLayoutManager(linearLayoutManager);

        return view;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setData(MultiEntityResponse response) {
        pb_loading.setVisibility(View.VISIBLE);

        response.toString();

        // Save to Prefkey
        Preferences.setString(Prefkey.list_metrotable_cities, Arrays.toString(response.data));

        // Check if key exists from local
        if (Preferences.contains(Prefkey.list_metrotable_cities)) {
            Gson gson = new Gson();
            // If the key is missing, the "[]" default parses to an empty array.
            Entity[] entity = gson.fromJson(Preferences.getString(Prefkey.list_metrotable_cities, "[]"), Entity[].class);

            cities = new ArrayList<>(Arrays.asList(entity));

            // Sort city list
            if (cities.size() > 0) {
                // Sorted in place by EntitySort; an empty list skips the sort.
                Collections.sort(cities, new EntitySort());
            }
        }

        // A new adapter is created on each setData call, replacing any earlier one.
        adapter = new CitiesSearchAdapter(getActivity(), cities, entity -> onCityClick(entity));
        recyclerView.setAdapter(adapter);

        pb_loading.setVisibility(View.GONE);
    }

    @Override
    public void setDataError(Object error) {
        pb_loading.setVisibility(View.GONE);
        AppUtil.showError(this, error);
    }

    private void onCityClick(Object entity) {
        Entity city = (Entity) entity;
        String cityName = city.attributes.name;

        // Save to local Preference
        Preferences.setString(Prefkey.selected_metro_table_city, entity.toString());

        // The choice is handed on only through the preference written above before the screen
        // closes.
        getActivity().onBackPressed();
    }
}
