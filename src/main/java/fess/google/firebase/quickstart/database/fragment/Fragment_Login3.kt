/*
 * Shows the districts stored in Firebase under the province chosen on an earlier stepper page,
 * lets the user tap one, and passes province and district to the host activity when Next is
 * pressed. onAttach requires the host activity to implement DataManager. onViewCreated finds the
 * views and resets the selection. Each onSelected reads the province from DataManager, points a
 * reference at "Ülkeler"/"Türkiye"/<province> and installs a fresh IlcelerAdapter, which listens
 * to that node's children. A row tap writes YasaIlce, which verifyStep requires before the stepper
 * may advance.
 */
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

/**
 * Stepper page for choosing the district the user lives in
 */
class Fragment_Login3 : ButterKnifeFragment(), BlockingStep {



    /**
     * Besides the ButterKnife binding, this is also looked up by id in onViewCreated.
     */
    @BindView(R.id.stepContent) lateinit var stepContent: TextView
    lateinit var dataManager: DataManager
    /**
     * Province segment of the database path, taken from DataManager on each onSelected and saved
     * back in onNextClicked.
     */
    lateinit var YasaIl: String
    /**
     * District key set by a row tap. An empty value is what verifyStep rejects.
     */
    lateinit var YasaIlce : String
    /**
     * Label rewritten on each row tap to show the chosen district.
     */
    lateinit var YasIlText:TextView


    lateinit var mCommentsRecycler: RecyclerView
    /**
     * Starts at the database root in onViewCreated and is replaced by the province path in
     * onSelected.
     */
    lateinit var mCommentsReference: DatabaseReference

    /**
     * Lateinit because it is only built in onSelected, so callers check isInitialized before
     * cleanup.
     */
    lateinit var mIlceAdapter: IlcelerAdapter


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The smart cast after this check lets the context be stored as DataManager.
        if (context !is DataManager) {
            throw IllegalStateException("Activity must implement DataManager interface!")
        }
        this.dataManager = context
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        stepContent = view!!.findViewById(R.id.stepContent)





        // A divider decoration is added each time the view is created.
        mCommentsRecycler = view!!.findViewById(R.id.recycler_comments)
       mCommentsRecycler.addItemDecoration(SimpleDividerItemDecoration(context))


        YasIlText=view.findViewById(R.id.YasIlText)


        // Reset on each view creation, so a re-created view needs a new tap before verifyStep
        // passes.
        YasaIl ="";
        YasaIlce=""

        mCommentsReference =  FirebaseDatabase.getInstance().getReference()

    }

    override fun onDestroyView() {
        // Detaches the adapter's Firebase listener so child events stop notifying an adapter whose
        // view is gone.
        if (this::mIlceAdapter.isInitialized) mIlceAdapter.cleanupListener()
        super.onDestroyView()
    }

    override fun verifyStep(): VerificationError? {

        // Returning null lets the stepper move on, so any non-empty district passes.
        return if(YasaIlce=="") VerificationError("Password cannot be empty") else null;
    }

    override fun onSelected() {



        // toString makes the stored value a path segment, e.g. a stored "Ankara" gives
        // Ülkeler/Türkiye/Ankara.
        YasaIl = dataManager.getir_YasaIl().toString()
        mCommentsReference = FirebaseDatabase.getInstance().getReference().child("Ülkeler").child("Türkiye").child(YasaIl)
        // A new adapter, with its own listener, is built on every selection of this page, and the
        // previous adapter's listener is removed.
        if (this::mIlceAdapter.isInitialized) mIlceAdapter.cleanupListener()
        mIlceAdapter = IlcelerAdapter(context, mCommentsReference)

        // The new adapter starts empty. Rows appear as onChildAdded delivers the node's children.
        mCommentsRecycler.setAdapter(mIlceAdapter)
    }

    override fun onError(error: VerificationError) {
    }

    @UiThread
    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback) {



        // Shown before the delay and hidden only after the step change in the posted block.
        callback.stepperLayout.showProgress("Operation in progress, please wait...")


        // YasaIl and YasaIlce are read when the block runs, 500 ms later, so a tap during the
        // delay changes what gets saved.
        Handler().postDelayed({

            dataManager.kaydet_YasaIl(YasaIl)
            dataManager.kaydet_YasaIlce(YasaIlce)

            callback.goToNextStep()

            callback.stepperLayout.hideProgress()

        }, 500L)

    }

    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback) {
        callback.complete()
        // complete() runs before MainActivity is started. This fragment does not finish its
        // activity.
        startActivity(Intent(context,MainActivity::class.java))

    }

    @UiThread
    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) {
        callback.goToPrevStep()
    }

    override fun getLayoutResId(): Int {
        return R.layout.login_fragment3
    }

    companion object {
        fun newInstance(): Fragment_Login3 {
            return Fragment_Login3()
        }
    }



    /**
     * Holds the two row views, looked up once per inflated row.
     */
    class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var authorView: TextView
        var base: RelativeLayout
        init{
            authorView = itemView.findViewById(R.id.comment_author)
            base = itemView.findViewById(R.id.base)
        }
    }

    /**
     * An inner class, so row clicks can write the fragment's YasaIlce and YasIlText.
     */
    inner class IlcelerAdapter(val mContext: Context, val mDatabaseReference: DatabaseReference) : RecyclerView.Adapter<CommentViewHolder>() {

        /**
         * The displayed data: row i shows mCityIds[i], a child key of the province node.
         */
        val mCityIds: ArrayList<String> = ArrayList()
        val mCities: ArrayList<Cities> = ArrayList()
        val mIlces: ArrayList<Ilce> = ArrayList()

        /**
         * Kept so cleanupListener can remove exactly this listener from mDatabaseReference.
         */
        val mChildEventListener: ChildEventListener

        init {
            // Create child event listener
            // [START child_event_listener_recycler]
            val childEventListener = object : ChildEventListener {
                override fun onChildAdded(dataSnapshot: DataSnapshot?, previousChildName: String?) {

                    // Only the key is shown. The Cities value is read but not kept.
                    var key: String? = dataSnapshot?.key
                    val city: Cities? = dataSnapshot?.getValue(Cities::class.java)

                        // A new district has been added, add it to the displayed list
                        if (key==null) throw NullPointerException() else {
                            mCityIds.add(key)
                            // Appended at the end whatever previousChildName says, so rows follow
                            // arrival order.
                            notifyItemInserted(mCityIds.size - 1)
                        }
                    }

                    override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {
                        // A district has changed, use the key to determine if we are displaying this
                        // district and if so display the changed one.
                        var newCity: Cities? = dataSnapshot.getValue(Cities::class.java)
                        var city_name: String = dataSnapshot.key

                        // Linear search that returns -1 when the key is not shown, and then
                        // nothing is updated.
                        val commentIndex = mCityIds.indexOf(city_name)
                        if (commentIndex > -1) {
                            // Replace with the new data
                            if (newCity == null) throw NullPointerException() else {
                                // mCities is not filled on add, so it may be shorter than mCityIds
                                if (commentIndex < mCities.size) {
                                    mCities.set(commentIndex, newCity)
                                }

                                // Update the RecyclerView
                                notifyItemChanged(commentIndex)
                            }
                        } else {

                        }
                        }


                    override fun onChildRemoved(dataSnapshot: DataSnapshot) {
                        // A district has been removed, use the key to determine if we are displaying this
                        // district and if so remove it.
                        val commentKey = dataSnapshot.key

                        // Same lookup as in onChildChanged. Keys not in the list are ignored.
                        val commentIndex = mCityIds.indexOf(commentKey)
                        if (commentIndex > -1) {
                            // Remove data from the list
                            mCityIds.removeAt(commentIndex)
                            if (commentIndex < mCities.size) {
                                mCities.removeAt(commentIndex)
                            }
                            // Update the RecyclerView
                            notifyItemRemoved(commentIndex)
                        } else {

                        }
                    }

                    override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) {
                        // A district has changed position; it is only read, the list is not reordered.
                        val movedComment = dataSnapshot.getValue(Cities::class.java)
                        val commentKey = dataSnapshot.key

                        if (movedComment == null) throw NullPointerException() else {
                        }
                    }

                    override fun onCancelled(databaseError: DatabaseError) {

                    }
                }
                    // Attaching in the constructor starts syncing as soon as the adapter exists.
                    // Existing children arrive as onChildAdded calls.
                    mDatabaseReference.addChildEventListener(childEventListener)
            // [END child_event_listener_recycler]

            // Store reference to listener so it can be removed later
        mChildEventListener = childEventListener

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_city, parent, false)
            return CommentViewHolder(view)
        }

        override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
            val cityID = mCityIds[position]



            // The child key itself is the row text.
            holder.authorView.text = cityID

          // Stores the tapped key as the district and shows it in the label, which lets verifyStep
          // pass.
          holder.base.setOnClickListener{YasaIlce=cityID;YasIlText.text="Yaşadığın İlçe: "+cityID }
        }

        override fun getItemCount(): Int {
            // Counts keys, not mCities, since only keys are filled on add.
            return mCityIds.size
        }

        /**
         * Called by the fragment before it replaces the adapter and when its view is destroyed.
         */
        fun cleanupListener() {
            if (mChildEventListener != null) {
                mDatabaseReference.removeEventListener(mChildEventListener)
            }
        }

    }

    fun convertToLong(o: Any): Long? {
        // Parses the text form of any value. Text that is not numeric throws
        // NumberFormatException.
        return o.toString().toLong()
    }
 }
