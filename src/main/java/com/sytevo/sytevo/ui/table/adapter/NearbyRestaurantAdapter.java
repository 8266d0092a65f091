/*
 * Lists nearby restaurants. Each row shows an image, the name, a distance-and-landmark line, a
 * price rating with cuisines, and a horizontal list of discount slots. Binding reads the saved
 * current coordinates from Preferences, computes the great-circle distance to the restaurant and
 * builds styled text from it. A tap on the row goes to the callback from setCallback. Picking a
 * slot in the nested list saves the restaurant and slot position to Preferences and opens
 * RestaurantDetailsActivity. landmarkNames and cuisineNames are adapter fields rebuilt on every
 * bind, so they hold only the latest row's names.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.model.table.Landmarks;
import com.sytevo.sytevo.model.table.TableAddress;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.table.activity.RestaurantDetailsActivity;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class NearbyRestaurantAdapter extends RecyclerView.Adapter < RecyclerView.ViewHolder > {

    private static final String TAG = NearbyRestaurantAdapter.class.getSimpleName();
    private List < TableAddress > addresses = new ArrayList < > ( );
    private List < String > landmarkNames;

    private Context context;
    private LayoutInflater inflater;
    private CallbackListener.SimpleCallback callback;
    private List < String > cuisineNames;

    /**
     * Keeps the given list by reference in place of the empty default list.
     */
    public NearbyRestaurantAdapter( Context context, List < TableAddress > addressList ) {
        this.context = context;
        this.addresses = addressList;
        inflater = LayoutInflater.from( context );
        notifyDataSetChanged( );
    }

    //CALCULATE DISTANCE GPS
    public String CalculationByDistance( LatLng StartP, LatLng EndP ) {
        // Haversine formula on a sphere of radius 6371 km: a is the haversine of the central
        // angle, c = 2·asin(√a) is that angle in radians, and the distance is Radius·c. Example:
        // two points 0.01 degrees of latitude apart on one meridian give c ≈ 0.0001745 rad, about
        // 1.112 km.
        double lat1 = StartP.latitude;
        double lat2 = EndP.latitude;
        double lon1 = StartP.longitude;
        double lon2 = EndP.longitude;
        double Radius = 6371; // radius of earth in Km
        double dLat = Math.toRadians( lat2 - lat1 );
        double dLon = Math.toRadians( lon2 - lon1 );
        double a = Math.sin( dLat / 2 ) * Math.sin( dLat / 2 ) +
                Math.cos( Math.toRadians( lat1 ) ) * Math.cos( Math.toRadians( lat2 ) ) *
                        Math.sin( dLon / 2 ) * Math.sin( dLon / 2 );
        double c = 2 * Math.asin( Math.sqrt( a ) );
        double kmValue = Radius * c;
        // Results under 1000 m are shown in metres, and others in kilometres, both to three
        // decimals. For example, 0.45 km gives "450.000m away" and 1.1119 km gives "1.112km away".
        // Locale.US keeps the decimal point a dot.
        float v1Meters = ( float ) kmValue * 1000.0f;
        if ( v1Meters < 1000.0f ) {
            float metersValue = v1Meters;
            String localValue = String.format( Locale.US, "%.3fm away", metersValue );
            return String.valueOf( localValue );
        } else {
            float k = ( float ) kmValue;
            return String.format( Locale.US, "%.3fkm away", k );
        }
    }

    /**
     * Clears the text, then writes the distance coloured with moderate_green, a bullet, the
     * landmark names joined by commas and the city name.
     */
    private void appendLandmarks( TableAddress tableAddress, TextView tv_place ) {
        tv_place.setText( "" );

        landmarkNames = new ArrayList < > ( );

        for ( Landmarks landMarks : tableAddress.getLandmarksList( ) ) {
            landmarkNames.add( landMarks.getName( ) );
        }

        // The join and split on commas rebuild the two coordinate strings. parseDouble throws
        // NumberFormatException on a value that is not a number, so both keys must hold numbers
        // before any row binds.
        String Current_Coordinates = Preferences.getString( "currentLat" ) + "," + Preferences.getString( "currentLng" );
        List < String > list_A = new ArrayList < String > ( Arrays.asList( Current_Coordinates.split( "," ) ) );

        //latitude
        double latitude1 = Double.parseDouble( list_A.get( 0 ) );
        //longitude
        double longitude1 = Double.parseDouble( list_A.get( 1 ) );

        LatLng location1 = new LatLng( latitude1, longitude1 );


        // The restaurant's coordinates take the same string round trip, so their string forms must
        // parse as doubles.
        String Location_Coordinates = tableAddress.getLatitude( ) + "," + tableAddress.getLongitude( );

        List < String > list_B = new ArrayList < String > ( Arrays.asList( Location_Coordinates.split( "," ) ) );


        //latitude
        double latitude2 = Double.parseDouble( list_B.get( 0 ) );
        //longitude
        double longitude2 = Double.parseDouble( list_B.get( 1 ) );
        LatLng location2 = new LatLng( latitude2, longitude2 );

        // Calculate the distance between the two locations
        String result = String.valueOf( CalculationByDistance( location1, location2 ) );
        SpannableString distance = new SpannableString( result );
        // The span covers only the distance string; the landmark part is appended without styling.
        distance.setSpan( new ForegroundColorSpan( ContextCompat.getColor( context, R.color.moderate_green ) ), 0, result.length( ), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );

        String result2 = String.valueOf( " \u2022 " + TextUtils.join( ", ", landmarkNames ) + ", " + tableAddress.getCities( ).getName( ) );
        SpannableString landmark = new SpannableString( result2 );


        Log.w( TAG, "loadLandMark: " + location1 + "/" + location2 );
        CharSequence resu = TextUtils.concat( distance, landmark );
        // The text was cleared at the start, so this append gives exactly this row's text and
        // keeps nothing from a recycled holder.
        tv_place.append( resu );

    }

    /**
     * Writes five currency signs, the first price_rating of them in one colour and the rest in
     * another, then appends the cuisines. For example, a rating of "3" gives three highlighted
     * signs and two dimmed ones. A blank rating leaves the text empty and skips the cuisines as
     * well.
     */
    private void appendPriceRating( TableAddress tableAddress, TextView tv_rating ) {

        tv_rating.setText( "" );
        if ( !StringUtil.isNullOrBlank( tableAddress.getRestaurant( ).getPrice_rating( ) ) ) {
            // parseInt throws on a rating that is not an integer. A value above 5 highlights all
            // five signs, and 0 or less highlights none.
            int i = Integer.parseInt( tableAddress.getRestaurant( ).getPrice_rating( ) );

            for ( int position = 0; position < 5; position++ ) {

                // This TextView only turns the HTML into styled text; its text is appended and the
                // view is then discarded.
                TextView textView = new TextView( context );

                if ( i >  position ) {
                    textView.setText( Html.fromHtml( "<font color='#83b350'> ₱ </font>" ) );
                } else {
                    textView.setText( Html.fromHtml( "<font color='#666564'> ₱ </font>" ) );
                }

                tv_rating.append( textView.getText( ) );

            }

            appendCuisines( tableAddress, tv_rating );

        }

    }

    @Override
    public int getItemCount( ) {
        return addresses.size( ) != 0 ? addresses.size( ) : 0;
    }

    /**
     * Writes a leading bullet and then the names joined by bullets; for example, Thai and Grill
     * give " • Thai • Grill".
     */
    private void appendCuisines( TableAddress tableAddress, TextView tv_rating ) {

        cuisineNames = new ArrayList < > ( );

        for ( com.sytevo.sytevo.model.table.Cuisines cuisines : tableAddress.getRestaurant( ).getCuisinesList( ) ) {
            cuisineNames.add( cuisines.getName( ) );
        }
        tv_rating.append( " \u2022 " + TextUtils.join( " \u2022 ", cuisineNames ) );

    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int i ) {

        ViewHolderALL viewHolderALL = ( ViewHolderALL ) viewHolder;
        Object obj = addresses.get( i );
        viewHolderALL.bind( obj );

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup, int viewType ) {
        View view = inflater.inflate( R.layout.item_metro_table_nearby_list, viewGroup, false );
        return new ViewHolderALL( view );
    }

    public void setCallback( CallbackListener.SimpleCallback simpleCallback ) {
        //CALLBACK
        this.callback = simpleCallback;

    }

    public void updateAdapter( List < TableAddress > list ) {
        this.addresses = list;
        notifyDataSetChanged( );
    }

    public class ViewHolderALL extends RecyclerView.ViewHolder {

        TableAddress address;

        @BindView( R.id.rv_discount )
        RecyclerView rv_restaurant;

        @BindView( R.id.iv_restaurant )
        ImageView iv_restaurant;

        @BindView( R.id.tv_name )
        TextView tv_name;

        @BindView( R.id.tv_unavailable_today )
        TextView tv_unavailable_today;

        @BindView( R.id.tv_place )
        TextView tv_place;

        @BindView( R.id.tv_rating )
        TextView tv_rating;

        public ViewHolderALL( View view ) {

            super( view );
            ButterKnife.bind( this, view );

        }

        /**
         * Replaces address with the object captured at bind. It saves that address's toString form
         * and the slot position under fixed keys, and passes the address as an extra, which needs
         * TableAddress to be Serializable or Parcelable.
         */
        private void openRestaurantDetails( Object object, Object timeSlot, int position ) {

            address = ( TableAddress ) object;
            Preferences.setString( "restaurant_details", address.toString( ) );

            Intent intent = new Intent( context, RestaurantDetailsActivity.class );
            intent.putExtra( "restaurant_details", address );
            context.startActivity( intent );
            Preferences.setInt( "timePosition", position );
        }

        /**
         * Reports the address from the latest bind. The position check skips taps on a holder
         * whose row was removed or is not laid out yet.
         */
        private void onItemClick2( View view ) {
            if ( callback != null && getAdapterPosition( ) != RecyclerView.NO_POSITION ) {
                callback.onItemClick( address );
            }
        }

        public void bind( Object object ) {
            address = ( TableAddress ) object;

            // The image address goes through trimUrlByHeight with height 120 before Glide loads
            // it.
            Glide.with( context )
                    .load( StringUtil.trimUrlByHeight( address.getRestaurant( ).getImage1_url( ), 120 ) )
                    .into( iv_restaurant );

            tv_name.setText( address.getRestaurant( ).getName( ) );

            appendLandmarks( address, tv_place );
            appendPriceRating( address, tv_rating );

            // Every bind hides this view, including on recycled holders.
            tv_unavailable_today.setVisibility( View.GONE );

            // Each bind builds a new nested adapter and layout manager, so the slot list always
            // reflects this row's reservation items.
            RestaurantListDiscountAdapter adapter = new RestaurantListDiscountAdapter( context, address.getReservationItemList( ) );
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager( context, LinearLayoutManager.HORIZONTAL, false );

            rv_restaurant.setLayoutManager( linearLayoutManager );
            rv_restaurant.setAdapter( adapter );

            // The lambda captures this bind's object, so the details screen opens the restaurant
            // bound here. The nested adapter's second argument is the saved position.
            adapter.setCallback( ( timeSlot, position ) -> openRestaurantDetails( object, timeSlot, position ) );

            // Set on every bind. The listener reads address when the tap happens, not when the row
            // binds.
            itemView.setOnClickListener( this::onItemClick2 );

        }
    }

}
