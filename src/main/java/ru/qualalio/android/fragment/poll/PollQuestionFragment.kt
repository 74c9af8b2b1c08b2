/*
 * Runs a poll for one cargo index: it fetches the poll's questions, shows the visible ones as
 * views in a container, tracks each question's state in QuestionData, and posts the answers.
 * newInstance stores the arguments, onCreate reads them, onCreateView builds the binding and error
 * dialog, and onViewCreated starts the load. Root questions are shown first, then, depth-first,
 * the children of each chosen answer. Answer callbacks from setResult rebuild that tree when
 * needed. Questions with known codes get their answers filled in automatically and are sent with
 * the visible answered ones. The host is then told whether a dislike-scale answer was chosen.
 */
package ru.qualalio.android.fragment.poll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.core.os.bundleOf
import ru.qualalio.android.CrashHelper
import ru.qualalio.android.R
import ru.qualalio.android.activity.base.BaseActivity
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.data.UserData
import ru.qualalio.android.databinding.PollQuestionFragmentBinding
import ru.qualalio.android.enumType.PollUiControlType
import ru.qualalio.android.helper.Constants
import ru.qualalio.android.helper.DialogServerLoadError
import ru.qualalio.android.helper.LoadIndicator
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.listeners.OnSuccessComplete
import ru.qualalio.android.network.model2.request.OCRGetRequest
import ru.qualalio.android.network.model2.request.questions.CargoPollRequest
import ru.qualalio.android.network.model2.request.questions.PollAnswerResult
import ru.qualalio.android.network.model2.request.questions.PollGetRequest
import ru.qualalio.android.network.model2.request.questions.PollQuestionResult
import ru.qualalio.android.network.model2.request.questions.PollResult
import ru.qualalio.android.network.model2.response.PollQuestion
import ru.qualalio.android.network.service.NetworkServiceV2_1
import ru.qualalio.android.view.PollCommentView
import ru.qualalio.android.view.PollRadioView
import ru.qualalio.android.view.PollScaleView
import io.reactivex.disposables.CompositeDisposable

class PollQuestionFragment : BaseFragment() {

    private val compositeDisposable = CompositeDisposable()
    /**
     * The safe cast yields null when the host context does not implement OnSuccessComplete, and
     * the completion call is then skipped. It is resolved lazily, on first use after a successful
     * send.
     */
    private val onCompleteListener by lazy { context as? OnSuccessComplete<Boolean> }
    /**
     * Lazy because requireContext only works once the fragment is attached; the first access is in
     * loadData, called from onViewCreated.
     */
    private val qualalioApi2 by lazy { NetworkServiceV2_1.with(requireContext(), getFireBaseScreenName()).api() }

    private lateinit var binding: PollQuestionFragmentBinding
    private lateinit var loadIndicator: LoadIndicator
    private lateinit var pollUid: String
    private lateinit var cargoIndex: String
    private lateinit var dialogError: DialogServerLoadError

    /**
     * Holds every question from the response in server order. The visible flag and answer are
     * changed in place and read by the send button, sendResult and getHasDislikeScaleAnswer.
     */
    private val questionDataList = mutableListOf<QuestionData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate so that cargoIndex is set before onCreateView passes it to the error
        // dialog.
        parseBundle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.poll_question_fragment,
            null,
            false
        )

        // The retry button of this dialog calls sendResult again through the inner listener class.
        dialogError = DialogServerLoadError.create(
            requireContext(),
            getFireBaseScreenName(),
            DialogServerErrorRetryButtonClicked(),
            null,
            cargoIndex,
            true
        )
        loadIndicator = LoadIndicator(requireContext())

        return binding.root
    }

    override fun onDestroy() {
        // Disposes all pending requests, including the cargo UID lookup, so their callbacks do not
        // run after destruction. clear, unlike dispose, leaves the container usable.
        compositeDisposable.clear()

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadData()
        binding.pollSendResultBtn.setOnClickListener { sendResult() }
        binding.appBarTitle.text = cargoIndex
        (requireActivity() as BaseActivity).hideActionBar()
        binding.closeIv.setOnClickListener { activity?.finish() }
    }

    private fun getHasDislikeScaleAnswer(): Boolean {
        return questionDataList.any {
            // Checks every question, visible or not, whose stored answer UID is in
            // DISLIKE_SCALE_UID_LIST.
            it.pollAnswerResult?.pollAnswerUID in DISLIKE_SCALE_UID_LIST
        }
    }

    private fun changeEnableSendButton() {
        // The button is enabled only while every visible required question has an answer.
        binding.pollSendResultBtn.isEnabled = questionDataList.none {
            // Hidden questions, and children whose parent answer is not chosen, are never visible,
            // so they never block sending.
            it.visible && it.pollQuestion.answerRequired &&
                it.pollAnswerResult == null
        }
    }

    private fun parseBundle() {
        // Both keys are written by newInstance; a missing key throws here instead of failing
        // later.
        cargoIndex = arguments?.getString("CARGO_INDEX")
            ?: throw IllegalArgumentException("cargoIndex cannot be null")
        pollUid = arguments?.getString("POLL_UID")
            ?: throw IllegalArgumentException("pollUid cannot be null")
    }

    private fun loadData() {
        qualalioApi2.requestPollQuestions(PollGetRequest(pollUid))
            .compose(RxUtils.ui())
            .compose(loadIndicator.single())
            .subscribe(
                { response ->
                    val pollQuestionList = response
                        .pollQuestionList
                        ?.questionList
                        ?.map { QuestionData(it) }
                        ?: listOf()

                    // With a null question list the fallback is an empty list. all then returns
                    // true on it, so the activity finishes.
                    questionDataList.addAll(pollQuestionList)
                    // showQuestion must run before changeEnableSendButton, because the button
                    // state depends on the visible flags that showQuestion sets.
                    showQuestion()
                    changeEnableSendButton()
                    setHiddenAnswers()
                    // When no question has a view to show, the activity is closed right away.
                    if (questionDataList.all { it.pollQuestion.uiControlType == PollUiControlType.HIDDEN }) {
                        activity?.finish()
                    }
                },
                {
                    // A load failure is recorded and the screen is closed without showing the
                    // error dialog.
                    CrashHelper.recordException(it)
                    activity?.finish()
                }
            ).also { compositeDisposable.add(it) }
    }

    private fun showQuestion(parentAnswerUID: String? = null) {
        // With no parent answer this is a full rebuild: all views are removed and every visible
        // flag is reset before the root questions are added again.
        if (parentAnswerUID.isNullOrBlank()) {
            binding.pollContainer.removeAllViews()
            questionDataList.forEach { it.visible = false }
        }

        questionDataList.filter {
            // Children match on the chosen answer UID; roots are questions with no parent answer
            // UIDs.
            val itIsValidParentAnswerUID = if (parentAnswerUID != null) {
                it.pollQuestion.parentPollAnswerUidList.contains(parentAnswerUID)
            } else {
                it.pollQuestion.parentPollAnswerUidList.isEmpty()
            }

            itIsValidParentAnswerUID && it.pollQuestion.uiControlType != PollUiControlType.HIDDEN
        }.sortedByDescending { it.pollQuestion.sort }
            .forEach {
                addPollView(it)

                // Recursion places each answered question's children right after it, so the
                // container follows a depth-first order of the tree.
                it.pollAnswerResult
                    ?.pollAnswerUID
                    ?.also { showQuestion(it) }
            }
    }

    private fun addPollView(questionData: QuestionData) {
        // HIDDEN and any other type add no view and stay invisible.
        when (questionData.pollQuestion.uiControlType) {
            PollUiControlType.RATING_BAR -> addPollScaleView(questionData)
            PollUiControlType.RADIO -> addRadioView(questionData)
            PollUiControlType.TEXT_AREA -> addCommentView(questionData)
            else -> { /* no-op */ }
        }
    }

    private fun addRadioView(questionData: QuestionData) {
        val pollQuestion = questionData.pollQuestion

        // A question without a uid is skipped and stays invisible.
        if (pollQuestion.uid != null) {
            val radioView = PollRadioView(requireContext())

            radioView.setData(
                question = pollQuestion.name,
                answers = pollQuestion.possibleAnswerList.map { it.uid.orEmpty() to it.name.orEmpty() },
                onChecked = setResult(pollQuestion.uid!!),
                checkedAnswerUid = questionData.pollAnswerResult?.pollAnswerUID
            )

            binding.pollContainer.addView(radioView)

            questionData.visible = true
        }
    }

    private fun addPollScaleView(questionData: QuestionData) {
        val pollQuestion = questionData.pollQuestion

        if (pollQuestion.uid != null) {
            val scaleView = PollScaleView(requireContext())

            scaleView.setData(
                label = pollQuestion.name,
                items = pollQuestion.possibleAnswerList.mapNotNull { it.uid },
                selectUnit = setResult(pollQuestion.uid!!),
                defValue = questionData.pollAnswerResult?.pollAnswerUID
            )

            binding.pollContainer.addView(scaleView)

            questionData.visible = true
        }
    }

    private fun addCommentView(questionData: QuestionData) {
        // Expects at least one possible answer with a uid, and a question uid; otherwise first()
        // or !! throws.
        val commentView = PollCommentView(requireContext())

        commentView.setData(
            answerUid = questionData.pollQuestion.possibleAnswerList.first().uid!!,
            onTextChanged = setResult(questionData.pollQuestion.uid!!),
            comment = questionData.pollAnswerResult?.textValue
        )

        binding.pollContainer.addView(commentView)

        questionData.visible = true
    }

    /**
     * Returns a callback bound to one question uid. Each call looks the question up again by uid
     * (first match) and replaces its stored answer.
     */
    private fun setResult(pollQuestionUid: String): (
        pollAnswerUID: String,
        answerText: String?
    ) -> Unit {
        return { pollAnswerUID, answerText ->
            val questionData = questionDataList.firstOrNull { it.pollQuestion.uid == pollQuestionUid }
            val previousAnswerUID = questionData?.pollAnswerResult?.pollAnswerUID
            questionData?.pollAnswerResult = PollAnswerResult(pollAnswerUID = pollAnswerUID, textValue = answerText)

            val hasTextArea =
                questionDataList.any {
                    it.pollQuestion.uid == pollQuestionUid &&
                        it.pollQuestion.uiControlType == PollUiControlType.TEXT_AREA
                }

            val hasChildQuestion =
                questionDataList.any {
                    // Matching the previous answer as well removes the children of a deselected
                    // answer. Example: Q2 depends on answer A. Choosing A rebuilds and shows Q2;
                    // switching to B rebuilds again because the previous answer was A, and Q2 is
                    // hidden.
                    it.pollQuestion.parentPollAnswerUidList.any { uid -> uid == pollAnswerUID || uid == previousAnswerUID }
                }

            // Text-area answers never rebuild, so editing a comment does not recreate the views.
            if (hasChildQuestion && !hasTextArea) {
                showQuestion()
            }
            changeEnableSendButton()
        }
    }

    fun sendResult() {
        // Answered hidden questions are included even though they are never visible. Children
        // hidden by a changed answer keep their stored answers but are left out here because their
        // visible flag is false.
        val answerList = questionDataList
            .asSequence()
            .filter { it.visible || it.pollQuestion.uiControlType == PollUiControlType.HIDDEN }
            .filter { it.pollAnswerResult != null }
            .map { PollQuestionResult(it.pollQuestion.uid, mutableListOf(it.pollAnswerResult!!)) }
            .toMutableList()
        val pollResult = PollResult(pollUid, answerList)

        qualalioApi2.sendPollQuestionsResult(CargoPollRequest(pollResult))
            .compose(RxUtils.ui())
            .compose(loadIndicator.single())
            .subscribe({ result ->
                if (result.result?.alias == Constants.MSG_ALIAS_SENT) {
                    onCompleteListener?.onComplete(getHasDislikeScaleAnswer())
                } else {
                    dialogError.show(Throwable(result.toString()))
                }
            }, dialogError::show)
            .also { compositeDisposable.add(it) }
    }

    // Questions identified by code are answered automatically from known data
    private fun setHiddenAnswers() {
        // Codes are matched exactly against all questions, hidden or not; questions with other
        // codes are left unchanged.
        questionDataList.forEach {
            when (it.pollQuestion.code) {
                "cargoIndex" -> addCargoIndexAnswer(it)
                "cargoUID" -> addCargoUidAnswer(it)
                "phone" -> addPhoneAnswer(it)
                "email" -> addEmailAnswer(it)
            }
        }
    }

    private fun addPhoneAnswer(questionData: QuestionData) {
        questionData.pollAnswerResult =
            PollAnswerResult(questionData.pollQuestion.possibleAnswerList.first().uid, UserData.create(requireContext()).phone)
    }

    private fun addEmailAnswer(questionData: QuestionData) {
        questionData.pollAnswerResult =
            PollAnswerResult(questionData.pollQuestion.possibleAnswerList.first().uid, UserData.create(requireContext()).email)
    }

    private fun addCargoUidAnswer(questionData: QuestionData) {
        // Both the subscription and the result run on the io scheduler, so the answer is assigned
        // off the main thread. If sendResult runs before this completes, or if the lookup fails
        // and only prints its stack trace, the question has no answer and is left out.
        val scheduler = io.reactivex.schedulers.Schedulers.io()
        qualalioApi2.getOCRByCargoIndex(OCRGetRequest(cargoIndex))
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .map { it.ocr.cargo.guid }
            .subscribe(
                { cargoUid ->
                    questionData.pollAnswerResult =
                        PollAnswerResult(questionData.pollQuestion.possibleAnswerList.first().uid, cargoUid)
                },
                Throwable::printStackTrace
            )
            .also { compositeDisposable.add(it) }
    }

    private fun addCargoIndexAnswer(questionData: QuestionData) {
        // Uses the cargo index from the arguments, with no network call.
        questionData.pollAnswerResult =
            PollAnswerResult(questionData.pollQuestion.possibleAnswerList.first().uid, cargoIndex)
    }

    override fun getFireBaseScreenName(): String {
        return "PollQuestion"
    }

    companion object {
        /**
         * The keys written here must match the ones read in parseBundle.
         */
        fun newInstance(cargoIndex: String, pollUid: String): PollQuestionFragment {
            return PollQuestionFragment().apply {
                arguments = bundleOf(
                    "CARGO_INDEX" to cargoIndex,
                    "POLL_UID" to pollUid
                )
            }
        }

        @JvmStatic
        fun onLoadDataError(fragment: PollQuestionFragment, throwable: Throwable) {
            CrashHelper.recordException(throwable)
            fragment.activity?.finish()
        }
    }

    inner class DialogServerErrorRetryButtonClicked : DialogServerLoadError.DialogServerErrorRetryButtonClicked {
        override fun buttonClicked() {
            // Retrying resends the current answers from scratch.
            sendResult()
        }
    }

    /**
     * Inner class, so each instance keeps a reference to the fragment. visible is set by the add
     * view methods and reset on a full rebuild; pollAnswerResult is set by setResult or by the
     * automatic answer helpers.
     */
    inner class QuestionData(
        val pollQuestion: PollQuestion,
        var visible: Boolean = false,
        var pollAnswerResult: PollAnswerResult? = null
    )
}
