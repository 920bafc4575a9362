package fess.google.firebase.quickstart.database.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.annotation.UiThread
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError

import fess.google.firebase.quickstart.database.MainActivity
import fess.google.firebase.quickstart.database.R
import fess.google.firebase.quickstart.database.Utils.SimpleDividerItemDecoration
import fess.google.firebase.quickstart.database.managers.DataManager
import fess.google.firebase.quickstart.database.models.Cities
import fess.google.firebase.quickstart.database.models.Ilce

import java.util.ArrayList

class Fragment_Login2 : ButterKnifeFragment(), BlockingStep {

    lateinit var mCommentsReference: DatabaseReference
    lateinit var mAdapter: CommentAdapter
    lateinit var dataManager: DataManager
    lateinit var enteredText: String
    lateinit var YasIlText: TextView
    lateinit var mCommentsRecycler: RecyclerView

    @BindView(R.id.stepContent)
    lateinit var stepContent: TextView

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host activity must implement DataManager; attaching to any other context fails
        // immediately, so onNextClicked can rely on dataManager being set.
        if (context != null && context is DataManager) {
            dataManager = context
        } else {
            throw IllegalStateException("Activity must implement DataManager interface!")
        }
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        stepContent = view?.findViewById<View>(R.id.stepContent) as TextView
        // The view passed here is assumed non-null; a null view throws.
        mCommentsRecycler = view!!.findViewById<RecyclerView>(R.id.recycler_comments)

        mCommentsRecycler.addItemDecoration(SimpleDividerItemDecoration(context))
        // Cleared on every view creation, so a recreated view requires a fresh selection before
        // the step verifies.
        enteredText = ""
        YasIlText = view.findViewById<TextView>(R.id.YasIlText)

        // [START create_database_reference]
        // Create database reference
        val databaseReference = FirebaseDatabase.getInstance().reference
        // Each direct child under this path is one list row, keyed by its child name.
        mCommentsReference = databaseReference.child("Ülkeler").child("Türkiye")
        // [END create_database_reference]

        mAdapter = CommentAdapter(context, mCommentsReference)
        mCommentsRecycler.adapter = mAdapter
    }

    override fun onDestroyView() {
        mAdapter.cleanupListener()
        super.onDestroyView()
    }


    /**
     * Validate the interaction with the user and return the state in a [VerificationError] object.
     *
     * @return `null` if everything is ok, or an instance of [VerificationError] if
     * the user inserted bad data.
     */
    override fun verifyStep(): VerificationError? {
        //return null if everything is ok
        return if (enteredText == "") {
            //Sending new VerificationError instance to displayError on failure
            VerificationError("Password cannot be empty")
        } else null
    }

    override fun onSelected() {

    }

    /**
     * If `verifyStep()` returns `null`, this function will be called.
     *
     * @param callback
     */
    @UiThread
    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback) {
        callback.getStepperLayout().showProgress("Operation in progress, please wait...")
        // Handler() binds to the calling thread's looper, which is the UI thread here, so the
        // save, step change and hideProgress all run on it after a 500 ms pause. The save happens
        // before goToNextStep so the next step can read it.
        Handler().postDelayed({
            dataManager.kaydet_YasaIl(enteredText)
            callback.goToNextStep()
            callback.getStepperLayout().hideProgress()
        }, 500)
    }

    /**
     * Called when the user exits the last incomplete step by pressing finish from the bottom
     * navigation bar.
     *
     * @param callback
     */
    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback) {
        callback.complete()
        // The stepper is told the flow is complete before MainActivity is started.
        startActivity(Intent(context, MainActivity::class.java))
    }

    /**
     * If `verifyStep()` returns an instance of [VerificationError], this function will
     * be called.
     *
     * @param error The same one returned by `verifyStep()`.
     */
    override fun onError(error: VerificationError) {

    }

    /**
     * Called when the user goes back to the previous step.
     *
     * @param callback
     */
    @UiThread
    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) {
        callback.goToPrevStep()
    }

    override fun getLayoutResId(): Int {
        return R.layout.login_fragment2
    }

    /**
     * Holds the key label and the clickable row container from item_city.
     */
    class CommentViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

        var authorView : TextView
        var base : RelativeLayout

        init {
            authorView = itemView.findViewById<TextView>(R.id.comment_author)
            base = itemView.findViewById<RelativeLayout>(R.id.base)

        }
    }


    /**
     * Inner, so the row click listener can write the fragment's enteredText and YasIlText
     * directly.
     */
    inner class CommentAdapter(val mContext: Context,val mDatabaseReference: DatabaseReference) :
            RecyclerView.Adapter<CommentViewHolder>() {

        val mChildEventListener: ChildEventListener

        val mCityIds = ArrayList<String>()
        val mCities = ArrayList<Cities>()
        val mIlces = ArrayList<Ilce>()


        init {
            // Create child event listener
            // [START child_event_listener_recycler]
            val childEventListener = object : ChildEventListener {

                override fun onChildAdded(dataSnapshot: DataSnapshot?, previousChildName: String?) {
                    // A new city has been added, add it to the displayed list
                    val cityKey = dataSnapshot?.key
                    val city = dataSnapshot?.getValue<Cities>(Cities::class.java)

                    // [START_EXCLUDE]
                    // Update RecyclerView
                    mCityIds.add(cityKey!!)
                    // Keep the city list in step with the id list
                    if (city != null) {
                        mCities.add(city)
                    }
                    // New keys are always appended, so the inserted row is the last position, e.g.
                    // the fourth key lands at index 3.
                    notifyItemInserted(mCityIds.size - 1)
                    // [END_EXCLUDE]
                }

                override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {
                    // A city has changed, use the key to determine if we are displaying this
                    // city and if so displayed the changed city.
                    val newCity = dataSnapshot.getValue<Cities>(Cities::class.java)
                    val city_name = dataSnapshot.key

                    // [START_EXCLUDE]
                    val cityIndex = mCityIds.indexOf(city_name)
                    // indexOf gives -1 for a key that is not displayed, and such changes are
                    // ignored.
                    if (cityIndex > -1) {
                        // Replace with the new data
                        mCities[cityIndex] = newCity as Cities

                        // Update the RecyclerView
                        notifyItemChanged(cityIndex)
                    }
                    // [END_EXCLUDE]
                }

                override fun onChildRemoved(dataSnapshot: DataSnapshot) {
                    // A city has been removed, use the key to determine if we are displaying this
                    // city and if so remove it.
                    val cityKey = dataSnapshot.key

                    // [START_EXCLUDE]
                    val cityIndex = mCityIds.indexOf(cityKey)
                    // Both lists are trimmed at the same index so positions in mCityIds and
                    // mCities stay aligned.
                    if (cityIndex > -1) {
                        // Remove data from the list and refresh the RecyclerView
                        mCityIds.removeAt(cityIndex)
                        mCities.removeAt(cityIndex)
                        notifyItemRemoved(cityIndex)
                    }
                    // [END_EXCLUDE]
                }

                override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) {
                    // A city has changed position; it is read but the list is left as it is.
                    val movedCity = dataSnapshot.getValue<Cities>(Cities::class.java)!!
                    val city_name = dataSnapshot.key
                }

                override fun onCancelled(databaseError: DatabaseError) {


                }
            }
            // The listener is registered as soon as the adapter is built and stays attached until
            // cleanupListener is called. Each adapter built in onViewCreated adds its own
            // listener.
            mDatabaseReference.addChildEventListener(childEventListener)


            // Store reference to listener so it can be removed when the view is destroyed
            mChildEventListener = childEventListener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
            val inflater = LayoutInflater.from(mContext)
            val view = inflater.inflate(R.layout.item_city, parent, false)
            return CommentViewHolder(view)
        }

        override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
            // The row shows the child key itself, not any field of the Cities value.
            val cityID = mCityIds.get(position)

            holder.authorView.text = cityID

            holder.base.setOnClickListener(View.OnClickListener {
                Toast.makeText(
                        context,
                        cityID, Toast.LENGTH_SHORT)
                        .show()

                // Selecting a row is the only place enteredText becomes non-empty, so verifyStep
                // blocks the Next button until a city has been tapped; tapping another row
                // overwrites the previous choice.
                enteredText = cityID
                YasIlText.text = "Yaşadığın İl: " + cityID

            })
        }



        override fun getItemCount(): Int {
            return mCityIds.size
        }

        fun cleanupListener() {
            if (mChildEventListener != null) {
                mDatabaseReference.removeEventListener(mChildEventListener)
            }
        }
    }
    companion object{

        /**
         * Builds the fragment with no arguments; all state is set up in onAttach and
         * onViewCreated.
         */
        fun newInstance():Fragment_Login2{
            return Fragment_Login2()
        }
    }
}
