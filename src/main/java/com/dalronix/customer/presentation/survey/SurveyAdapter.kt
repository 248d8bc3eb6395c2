/*
 * Renders a flat list of Items; the owner builds that list and assigns it to items, which redraws
 * everything. A Question item becomes a drop-down or a nested list, depending on
 * question.dropDown. Options are string resource ids numbered from 1: a tap reports the position
 * plus 1 through onChoose, and chosen uses the same numbering. The adapter keeps no answers
 * itself, so a choice appears only after the owner assigns items that carry the new chosen value.
 */
package com.dalronix.customer.presentation.survey

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.customer.common.extensions.gone
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.presentation.survey.SurveyViewModel.SurveyQuestion
import jp.beltenor.app.R
import jp.beltenor.app.databinding.QuestionDropItemRowBinding
import jp.beltenor.app.databinding.QuestionRecyclerItemRowBinding
import jp.beltenor.app.databinding.SurveyDropdownChildItemRowBinding
import jp.beltenor.app.databinding.SurveyNextPreviousItemBinding
import jp.beltenor.app.databinding.SurveySubmitItemRowBinding

/**
 * One page of the survey: its questions (options in a drop-down or a list), then previous and
 * next, and on the last page submit and cancel.
 */
class SurveyAdapter(
    private val onChoose: (question: SurveyQuestion, optionNo: Int) -> Unit,
    private val onPage: (page: Int) -> Unit,
    private val onSubmit: () -> Unit,
    private val onCancel: () -> Unit,
) : RecyclerView.Adapter<SurveyAdapter.ViewHolder>() {

    sealed class Item {
        data class Question(val question: SurveyQuestion, val chosen: Int?) : Item()
        data class NextPrevious(val previousPage: Int?, val nextPage: Int?) : Item()
        data object Submit : Item()
    }

    /**
     * One holder type serves every row, and onBindViewHolder tells the kinds of row apart by the
     * class of the binding.
     */
    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Any assignment, even of an equal list, redraws all rows.
     */
    var items: List<Item> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is Item.Question -> if (item.question.dropDown) DROP_DOWN else LIST
        is Item.NextPrevious -> NEXT_PREVIOUS
        Item.Submit -> SUBMIT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            when (viewType) {
                DROP_DOWN -> QuestionDropItemRowBinding.inflate(inflater, parent, false)
                // The options list does not scroll on its own, so it moves with the outer survey
                // list.
                LIST -> QuestionRecyclerItemRowBinding.inflate(inflater, parent, false).also {
                    it.rvSurveyQuestions.layoutManager = LinearLayoutManager(parent.context)
                    it.rvSurveyQuestions.isNestedScrollingEnabled = false
                }
                NEXT_PREVIOUS -> SurveyNextPreviousItemBinding.inflate(inflater, parent, false)
                else -> SurveySubmitItemRowBinding.inflate(inflater, parent, false)
            }
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val binding = holder.binding) {
            is QuestionDropItemRowBinding -> bindDropDown(binding, items[position] as Item.Question)
            is QuestionRecyclerItemRowBinding -> {
                val item = items[position] as Item.Question
                binding.tvQuestion.setText(item.question.question)
                binding.questionHint.setText(R.string.survey_question_hint)
                // A new OptionAdapter is created on each bind, carrying this question's options
                // and its current choice.
                binding.rvSurveyQuestions.adapter = OptionAdapter(item.question.options, item.chosen) {
                    onChoose(item.question, it)
                }
            }
            is SurveyNextPreviousItemBinding -> {
                val item = items[position] as Item.NextPrevious
                bindPageButton(binding.previousButton, R.string.survey_previous_button, item.previousPage)
                bindPageButton(binding.nextButton, R.string.survey_next_button, item.nextPage)
            }
            is SurveySubmitItemRowBinding -> {
                binding.submitSurvey.setText(R.string.survey_submit)
                binding.cancelSurvey.setText(R.string.survey_cancel)
                binding.submitSurvey.setSafeOnClickListener { onSubmit() }
                binding.cancelSurvey.setSafeOnClickListener { onCancel() }
            }
        }
    }

    private fun bindDropDown(binding: QuestionDropItemRowBinding, item: Item.Question) {
        binding.tvQuestion.setText(item.question.question)
        binding.questionHint.setText(R.string.survey_question_hint)
        // chosen is 1-based: a chosen value of 2 shows options[1], and null shows the
        // select-option prompt. Both branches are string resource ids.
        binding.optionSelected.setText(item.chosen?.let { item.question.options[it - 1] } ?: R.string.survey_select_option)
        // The drop-down is closed and emptied on each bind because the holder may be reused for
        // another question. Without this, option rows would pile up.
        binding.dropDownLayout.gone()
        binding.dropDownLayout.removeAllViews()
        item.question.options.forEachIndexed { index, option ->
            val row = SurveyDropdownChildItemRowBinding.inflate(LayoutInflater.from(binding.root.context), binding.dropDownLayout, true)
            // The third option (index 2) reports 3, and it is marked when chosen is 3.
            bindOption(row, option, item.chosen == index + 1) { onChoose(item.question, index + 1) }
        }
        // Toggles the option rows open and closed; the next bind closes them again.
        binding.optionSelected.setOnClickListener {
            if (binding.dropDownLayout.visibility == View.VISIBLE) binding.dropDownLayout.gone()
            else binding.dropDownLayout.visible()
        }
    }

    private fun bindPageButton(button: TextView, text: Int, page: Int?) {
        button.setText(text)
        // A null page means there is no such page, so that button is hidden.
        if (page == null) {
            button.gone()
        } else {
            button.visible()
            button.setSafeOnClickListener { onPage(page) }
        }
    }

    /** The options of a question shown as a list; the chosen one stands out. */
    private class OptionAdapter(
        private val options: List<Int>,
        private val chosen: Int?,
        private val onChoose: (optionNo: Int) -> Unit,
    ) : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int = options.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(SurveyDropdownChildItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * Uses the same 1-based numbering as the drop-down, so both kinds of question report
         * choices the same way.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) =
            bindOption(holder.binding as SurveyDropdownChildItemRowBinding, options[position], chosen == position + 1) {
                onChoose(position + 1)
            }
    }

    companion object {
        private const val DROP_DOWN = 0
        private const val LIST = 1
        private const val NEXT_PREVIOUS = 2
        private const val SUBMIT = 3

        private fun bindOption(row: SurveyDropdownChildItemRowBinding, option: Int, selected: Boolean, onClick: () -> Unit) {
            val context = row.root.context
            row.tvOption.setText(option)
            // The selected option has white text on a solid blue box, and the others have blue
            // text on a light box.
            row.tvOption.setTextColor(context.getColor(if (selected) R.color.white else R.color.dalronix_blue))
            row.tvOption.background = ContextCompat.getDrawable(
                context, if (selected) R.drawable.blue_solid_box_10 else R.drawable.light_blue_solid_box_5
            )
            row.root.setOnClickListener { onClick() }
        }
    }
}
