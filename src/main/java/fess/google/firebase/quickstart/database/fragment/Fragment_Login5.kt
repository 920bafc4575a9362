/*
 * A step in a StepStone stepper that lists the child keys under a province node and lets the user
 * pick one as MemIlce, then saves four place values onto the signed-in user's record. onAttach
 * takes the host activity as DataManager, and onViewCreated binds the views and resets the
 * strings. Each onSelected reads YasaIl, YasaIlce and MemIl from DataManager and swaps in a fresh
 * IlcelerAdapter listening at a path built from MemIl. Tapping a row sets MemIlce, which
 * verifyStep requires before the stepper moves on. onCompleteClicked then runs a transaction on
 * users/<uid> and opens MainActivity.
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

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError

import fess.google.firebase.quickstart.database.MainActivity
import fess.google.firebase.quickstart.database.R
import fess.google.firebase.quickstart.database.Utils.SimpleDividerItemDecoration
import fess.google.firebase.quickstart.database.managers.DataManager
import fess.google.firebase.quickstart.database.models.Cities
import fess.google.firebase.quickstart.database.models.Ilce
import fess.google.firebase.quickstart.database.models.User

class Fragment_Login5 : ButterKnifeFragment(), BlockingStep {
    private val TAG = "PostListFragment"
    @BindView(R.id.stepContent) lateinit var  stepContent: TextView
    lateinit var mDatabase: DatabaseReference
    lateinit var mAuth: FirebaseAuth
    lateinit var dataManager: DataManager
    lateinit var mCommentsRecycler: RecyclerView
    lateinit  var mCommentsReference: DatabaseReference
    lateinit var mIlceAdapter: IlcelerAdapter
    lateinit var YasIlText : TextView
    /**
     * YasaIl, YasaIlce and MemIl are filled only by onSelected, and MemIlce only by a row click in
     * IlcelerAdapter.
     */
    lateinit var YasaIl : String
    lateinit var YasaIlce : String
    lateinit var MemIl : String
    lateinit var MemIlce : String

    companion object {
        fun newInstance(): Fragment_Login5 {
            return Fragment_Login5()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.login_fragment3
    }
    /**
     * The host must implement DataManager, because onSelected reads all of its values from it; any
     * other host fails here at attach time instead of later.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is DataManager) {
            dataManager  = context
        } else {
            throw IllegalStateException("Activity must implement DataManager interface!")
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This lookup repeats the @BindView binding and overwrites the field with the same view
        // from the inflated layout.
        stepContent = view.findViewById<TextView>(R.id.stepContent)
        mCommentsRecycler = view.findViewById(R.id.recycler_comments) as RecyclerView
        mAuth = FirebaseAuth.getInstance()
        mDatabase = FirebaseDatabase.getInstance().reference

        // This root reference is only a starting value; onSelected replaces it with the province
        // path before any adapter uses it.
        mCommentsReference = FirebaseDatabase.getInstance().reference
        mCommentsRecycler.addItemDecoration(SimpleDividerItemDecoration(context))
        YasIlText =view.findViewById<TextView>(R.id.YasIlText)

        // The lateinit strings are given values here so that verifyStep and onCompleteClicked can
        // read them before onSelected or a click without throwing. Because MemIlce is reset to
        // empty, the step stays blocked after each view creation until a row is tapped.
        YasaIl = "";YasaIlce = "";MemIl = "";MemIlce = ""
    }

    override fun onDestroyView() {
        // The adapter exists only after onSelected has run, so the check avoids an
        // UninitializedPropertyAccessException when the view is torn down before the step was ever
        // shown.
        if (this::mIlceAdapter.isInitialized) mIlceAdapter.cleanupListener()
        super.onDestroyView()
    }

    override fun onSelected() {

        // Concatenating onto "" gives a String whatever the getter returns, so these lateinit
        // fields always receive a non-null value.
        YasaIl = ""+dataManager.getir_YasaIl()
        YasaIlce = ""+dataManager.getir_YasaIlce()
        MemIl = ""+dataManager.getir_Mem_Il()
        // Districts of the selected home province
        mCommentsReference = FirebaseDatabase.getInstance().reference.child("Ülkeler").child("Türkiye").child(MemIl)
        // Each selection builds a new adapter that attaches its own listener, so the previous one
        // is detached first; otherwise old listeners would keep filling lists of adapters no
        // longer on screen.
        if (this::mIlceAdapter.isInitialized) mIlceAdapter.cleanupListener()
        mIlceAdapter = IlcelerAdapter(context, mCommentsReference)
        mCommentsRecycler.adapter = mIlceAdapter
    }


    override fun onError(error: VerificationError) {
    }

    /**
     * The stepper calls this before advancing, so the step passes only once a row click has set
     * MemIlce to a non-empty key.
     */
    override fun verifyStep(): VerificationError? {
        //return null if the user can go to the next step, create a new VerificationError instance otherwise
        return if (MemIlce == "") VerificationError("Password cannot be empty") else null
    }

    /**
     * The no-argument Handler posts to the current thread's Looper, which is the main thread here;
     * after 500 ms it advances the step and hides the progress shown just before.
     */
    @UiThread
    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback) {
        callback.stepperLayout.showProgress("Operation in progress, please wait...")
        Handler().postDelayed({
            callback.goToNextStep()
            callback.stepperLayout.hideProgress()
        }, 500L)
    }

    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback) {
        // The stepper is completed and MainActivity is started right away. The write in
        // updateUserPlaces is asynchronous and is not awaited.
        callback.complete()
        val userRef = mDatabase.child("users").child(mAuth.uid)
        updateUserPlaces(userRef, YasaIl, YasaIlce, MemIl, MemIlce)
        startActivity(Intent(context, MainActivity::class.java))
    }

    @UiThread
    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) {
        callback.goToPrevStep()
    }
    /**
     * Inside the transaction the current value is read as a User. If nothing is there, the data is
     * returned unchanged, so no record is created. Otherwise only the four place fields are
     * overwritten and the other fields are kept. doTransaction may run more than once, and each
     * run reapplies the same four values.
     */
    private fun updateUserPlaces(userRef: DatabaseReference, YasIlUser:String, YasIlceUser:String, MemIlUser:String, MemIlceUser:String) {
        userRef.runTransaction(object : Transaction.Handler {
            override fun doTransaction(mutableData: MutableData): Transaction.Result {
                val user = mutableData.getValue(User::class.java)
                    ?: return Transaction.success(mutableData)
                user.YasIl = YasIlUser
                user.YasIlce = YasIlceUser
                user.MemIl = MemIlUser
                user.MemIlce = MemIlceUser
                mutableData.value = user
                return Transaction.success(mutableData)
            }
            override fun onComplete(databaseError: DatabaseError?, b: Boolean, dataSnapshot: DataSnapshot) {}
        })
    }
    /**
     * updateChildren with the key /users/<uid> replaces that whole child with a User built from
     * only these four values.
     */
    private fun writeNewUser( YasIlUser:String, YasIlceUser:String, MemIlUser:String, MemIlceUser:String) {
        val user = User(YasIlUser, YasIlceUser, MemIlUser, MemIlceUser)
        val childUpdates = HashMap<String, Any>()
        childUpdates["/users/"  + mAuth.uid] = user
        mDatabase.updateChildren(childUpdates)
    }
    /**
     * Holds the key label and the clickable container of one item_city row.
     */
    class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var authorView: TextView
        var base: RelativeLayout
        init {
            authorView = itemView.findViewById<TextView>(R.id.comment_author)
            base = itemView.findViewById<RelativeLayout>(R.id.base)
        }
    }
    /**
     * Parses the value's toString() as a decimal Long; text that is not a number makes parseLong
     * throw NumberFormatException.
     */
    fun convertToLong(o: Any): Long? {
        return java.lang.Long.parseLong(o.toString())
    }
    /**
     * This is an inner class so that row clicks can write the fragment's YasIlText and MemIlce.
     * Its listener is attached during construction, so cleanupListener must run before the adapter
     * is dropped.
     */
    inner class IlcelerAdapter (val mContext: Context, val mDatabaseReference: DatabaseReference ) : RecyclerView.Adapter<CommentViewHolder>()  {
        /**
         * mCityIds and mCities are parallel lists: index i in both refers to the same child, and
         * every add and remove below touches both at the same index.
         */
        val mCityIds: ArrayList<String> = ArrayList()
        val mCities: ArrayList<Cities> = ArrayList()
        val mIlces: ArrayList<Ilce> = ArrayList()
        val mChildEventListener: ChildEventListener
        init {
            mChildEventListener = object : ChildEventListener {
                override fun onChildAdded(dataSnapshot: DataSnapshot?, previousChildName: String?) {
                    val cities = dataSnapshot!!.getValue(Cities::class.java)
                    val city_key = dataSnapshot.key
                    // Update RecyclerView

                    mCityIds.add(city_key!!)
                    mCities.add(cities!!)

                    // New children are appended, so the inserted position is the last index; for
                    // example, the third child arrives at position 2.
                    notifyItemInserted(mCityIds.size - 1)
                }
                override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {
                    val newCity = dataSnapshot.getValue(Cities::class.java)
                    val city_name = dataSnapshot.key
                    // indexOf returns -1 for a key that is not in the list, and such a change is
                    // ignored.
                    val commentIndex = mCityIds.indexOf(city_name)
                    if (commentIndex > -1) {
                        // Replace with the new data
                        mCities[commentIndex] = newCity!!
                        // Update the RecyclerView
                        notifyItemChanged(commentIndex)
                    }
                }

                override fun onChildRemoved(dataSnapshot: DataSnapshot) {
                    val commentKey = dataSnapshot.key

                    val commentIndex = mCityIds.indexOf(commentKey)
                    if (commentIndex > -1) {
                        // Remove data from the list
                        mCityIds.removeAt(commentIndex)
                        mCities.removeAt(commentIndex)
                        // Update the RecyclerView
                        notifyItemRemoved(commentIndex)
                    }
                }

                override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) {
                    val movedComment = dataSnapshot.getValue(Cities::class.java)!!

                    val commentKey = dataSnapshot.key
                }

                override fun onCancelled(databaseError: DatabaseError) {
                }
            }
            // When the listener is attached, onChildAdded fires once for each existing child;
            // after that it reports live changes.
            mDatabaseReference.addChildEventListener(mChildEventListener)

        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
            val inflater = LayoutInflater.from(mContext)
            val view = inflater.inflate(R.layout.item_city, parent, false)
            return CommentViewHolder(view)
        }
        /**
         * A row shows the child key itself rather than any field of the Cities value.
         */
        override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
            val cityID = mCityIds[position]

            holder.authorView.text = cityID
            // The listener is reset on each bind and captures this row's key, so a tap updates the
            // label and sets MemIlce, which lets verifyStep pass.
            holder.base.setOnClickListener({
                YasIlText.setText("Memleketin (İlçe): "+cityID)
               MemIlce = cityID

            })


        }
        /**
         * The count comes from the key list, which always has the same length as mCities.
         */
        override fun getItemCount(): Int {
            return mCityIds.size
        }
        fun cleanupListener() {
            mDatabaseReference.removeEventListener(mChildEventListener)
        }
    }
}
