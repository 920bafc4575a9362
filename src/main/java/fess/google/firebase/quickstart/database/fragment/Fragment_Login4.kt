/*
 * Shows the child keys of one Firebase database node as a tappable list inside a blocking stepper
 * step, and passes the chosen key on to the host activity. The host must implement DataManager.
 * onViewCreated builds the list adapter, and the adapter registers a ChildEventListener as soon as
 * it is created. onDestroyView removes that listener again. When the step is selected, onSelected
 * pulls two values from the host. verifyStep blocks advancing until a row has been tapped.
 * onNextClicked then writes all three values back through DataManager after a 500 ms delay.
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

class Fragment_Login4 : ButterKnifeFragment(), BlockingStep {

    @BindView(R.id.stepContent)
    lateinit var stepContent: TextView
    lateinit var mCommentsRecycler: RecyclerView
    lateinit var mAdapter: CommentAdapter
    lateinit var mCommentsReference: DatabaseReference
    lateinit var dataManager: DataManager
    lateinit var YasIlText: TextView
    /**
     * YasaIl and YasaIlce are filled in onSelected, and MemIl is filled by tapping a row;
     * onNextClicked saves all three.
     */
    lateinit var YasaIl: String
    lateinit var YasaIlce: String
    lateinit var MemIl: String

    companion object {

        fun newInstance(): Fragment_Login4 {
            return Fragment_Login4()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.login_fragment4
    }

    /**
     * Throwing here, when the host is not a DataManager, means that once the fragment is attached,
     * dataManager is set before onSelected or onNextClicked read it.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)

        if (context !is DataManager) {
            throw IllegalStateException("Activity must implement DataManager interface!")
        }

        dataManager = context
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If view were null, casting to the non-null TextView would throw here, so the following
        // lines can call view without a safe call.
        stepContent = view?.findViewById<View>(R.id.stepContent) as TextView
        mCommentsRecycler = view.findViewById<RecyclerView>(R.id.recycler_comments)
        mCommentsRecycler.addItemDecoration(SimpleDividerItemDecoration(context))
        YasIlText = view.findViewById<TextView>(R.id.YasIlText)
        // Empty strings initialise the lateinit fields before any step callback reads them, and
        // the empty MemIl makes verifyStep reject the step until a row is tapped.
        YasaIl = ""
        YasaIlce = ""
        MemIl = ""
        mCommentsReference = FirebaseDatabase.getInstance().reference.child("Ülkeler").child("Türkiye")
        // Each new view gets a new adapter, and with it a new database listener, which
        // onDestroyView removes.
        mAdapter = CommentAdapter(context, mCommentsReference)
        mCommentsRecycler.adapter = mAdapter
    }

    override fun onDestroyView() {
        // The listener is removed before the view goes away, so later database events stop
        // updating an adapter whose RecyclerView is gone.
        mAdapter.cleanupListener()
        super.onDestroyView()
    }

    override fun verifyStep(): VerificationError? {
        // An empty MemIl means no row was tapped; returning an error keeps the stepper on this
        // step, while null lets it advance.
        if (MemIl.equals("")) {
            return VerificationError("Password cannot be empty")
        }
        return null
    }

    override fun onSelected() {
        // Concatenating with "" turns each getter result into a String, so a null result becomes
        // the text "null".
        YasaIl = "" + dataManager.getir_YasaIl()
        YasaIlce = "" + dataManager.getir_YasaIlce()
    }

    override fun onError(error: VerificationError) {

    }

    @UiThread
    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback) {
        // The progress indicator shows at once; the Handler runs the block 500 ms later on the
        // current thread's looper.
        callback.getStepperLayout().showProgress("Operation in progress, please wait...")

        Handler().postDelayed(object : Runnable {
            override fun run() {
                // The three saves run before goToNextStep, so they are finished before the stepper
                // moves on and hides the progress indicator.
                dataManager.kaydet_YasaIl(YasaIl)
                dataManager.kaydet_YasaIlce(YasaIlce)
                dataManager.kaydet_Mem_Il(MemIl)
                callback.goToNextStep()
                callback.getStepperLayout().hideProgress()
            }
        }, 500L)
    }

    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback) {
        // complete() is called on the stepper first, and then MainActivity is started from this
        // fragment's context.
        callback.complete()
        startActivity(Intent(context, MainActivity::class.java))
    }

    @UiThread
    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) {
        callback.goToPrevStep()
    }

    /**
     * Looks up the key label and the clickable container once per inflated row, so later binds
     * reuse them.
     */
    class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var authorView: TextView
        var base: RelativeLayout
        init {
            authorView = itemView.findViewById(R.id.comment_author)
            base = itemView.findViewById(R.id.base)
        }
    }

    /**
     * Being inner lets the row click handler write the fragment's YasIlText and MemIl; mCityIds
     * and mCities are parallel lists indexed by adapter position.
     */
    inner class CommentAdapter(val mContext: Context, databaseReference: DatabaseReference) : RecyclerView.Adapter<CommentViewHolder>() {
        val mDatabaseReference: DatabaseReference = databaseReference
        val mCityIds = ArrayList<String>()
        val mCities = ArrayList<Cities>()
        val mIlces = ArrayList<Ilce>()
        val mChildEventListener: ChildEventListener

        init {
            // Keeps the list of city keys in sync with the database node
            mChildEventListener = object : ChildEventListener {
                override fun onChildAdded(dataSnapshot: DataSnapshot?, previousChildName: String?) {
                    val commentKey = dataSnapshot?.key
                    val comment = dataSnapshot?.getValue(Cities::class.java)

                    // Keys and cities are appended in arrival order, so an adapter position equals
                    // the key's index in mCityIds and in mCities.
                    mCityIds.add(commentKey!!)
                    mCities.add(comment!!)
                    // After three children have arrived, for example, the list size is 3 and
                    // position 2 is announced as inserted.
                    notifyItemInserted(mCityIds.size - 1)
                }

                override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {
                    val newCity = dataSnapshot.getValue(Cities::class.java)
                    val city_name = dataSnapshot.key
                    // A key that was never added gives -1, so the update is ignored.
                    val cityIndex = mCityIds.indexOf(city_name)

                    if (cityIndex > -1) {
                        mCities[cityIndex] = newCity as Cities
                        notifyItemChanged(cityIndex)
                    }
                }

                override fun onChildRemoved(dataSnapshot: DataSnapshot) {
                    val cityKey = dataSnapshot.key
                    val cityIndex = mCityIds.indexOf(cityKey)

                    if (cityIndex > -1) {
                        // Removing the same index from both lists keeps them parallel; removing
                        // index 1 of 3 moves the old row 2 up to position 1.
                        mCityIds.removeAt(cityIndex)
                        mCities.removeAt(cityIndex)
                        notifyItemRemoved(cityIndex)
                    }
                }

                override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) {
                    val cities = dataSnapshot.getValue(Cities::class.java)!!
                    val cityKey = dataSnapshot.key

                }

                override fun onCancelled(databaseError: DatabaseError) {

                }
            }
            // Firebase first calls onChildAdded for every existing child of the node, then reports
            // later changes, so the list fills asynchronously after construction.
            mDatabaseReference.addChildEventListener(mChildEventListener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
            val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_city, parent, false)
            return CommentViewHolder(view)
        }

        override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
            // Each row shows only its key; this method reads from mCityIds alone.
            val cityID = mCityIds[position]

            holder.authorView.text = cityID
            // Every bind attaches a fresh listener that captures that row's key, so the last row
            // tapped sets both the label and MemIl.
            holder.base.setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View?) {
                    YasIlText.text = "Memleketin (İl): " + cityID
                    MemIl = cityID
                }
            })

        }

        override fun getItemCount(): Int {
            // The row count comes from mCityIds, which grows and shrinks with the listener
            // callbacks.
            return mCityIds.size
        }

        /**
         * Called from onDestroyView to detach the listener that init registered on the same
         * reference.
         */
        fun cleanupListener() {
            if (mChildEventListener != null) {
                mDatabaseReference.removeEventListener(mChildEventListener)
            }
        }
    }
}
