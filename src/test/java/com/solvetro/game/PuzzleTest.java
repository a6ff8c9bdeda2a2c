/*
 * Loads word puzzles per stage and checks the board, the letter options and the judging of input.
 * load always calls selectValue(-1) after loadStage, so every check starts from the unit that call
 * leaves active. entries prints each entry's label, then * when it is selected, then a comma; for
 * example "차*,," is two entries, the first selected and holding 차.
 */
package com.solvetro.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvetro.game.PuzzleFactory.Puzzle;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PuzzleTest {

	private static Puzzle load(int stage) {
		Puzzle puzzle = PuzzleFactory.create(RuntimeEnvironment.getApplication()).loadStage(stage);
		puzzle.selectValue(-1);
		return puzzle;
	}

	private static String entries(Puzzle puzzle) {
		String text = "";
		for (GameBoards.Choice choice : puzzle.getEntries()) text += choice.getLabel() + (choice.isSelected() ? "*" : "") + ",";
		return text;
	}

	@Test
	public void eachStageLoadsItsWordsAndStagesPastTheLastStartOver() {
		assertEquals("기차", load(1).getActiveUnit().getAnswer());
		assertEquals("바다", load(3).getActiveUnit().getAnswer());
		// Stage 7 gives stage 1's word again, so stage numbers past the last one wrap around.
		assertEquals("기차", load(7).getActiveUnit().getAnswer());
		Puzzle puzzle = load(1);
		// the words sit on their cells of the 9x9 grid, the asked one showing its picture
		assertEquals(81, puzzle.getCells().size());
		// 81 cells make a 9x9 grid; cell 20 is row 2, column 2 (20 = 2 * 9 + 2), and 기차 continues
		// in cell 21.
		assertEquals("기", puzzle.getCells().get(20).getText());
		assertEquals(2, puzzle.getCells().get(20).getStage());
		// The asked word's cell carries the word's picture resource id in its score field, and its
		// stage value is 2.
		assertEquals(puzzle.getActiveUnit().getResourceId(), puzzle.getCells().get(20).getScore());
		assertEquals("락", puzzle.getCells().get(32).getText());
	}

	@Test
	public void everyWordOffersTwelveLettersWithItsOwn() {
		Puzzle puzzle = load(2);
		// Cells 20, 30, 31 and 40 each select one of stage 2's words; every one must offer twelve
		// letters that include all letters of its answer.
		for (int cell : new int[] {20, 30, 31, 40}) {
			puzzle.selectValue(cell);
			ArrayList<String> letters = new ArrayList<String>();
			for (GameBoards.Option option : puzzle.getActiveUnit().getOptions()) letters.add(option.getText());
			assertEquals(12, letters.size());
			for (char letter : puzzle.getActiveUnit().getAnswer().toCharArray()) assertTrue(letters.contains("" + letter));
		}
	}

	@Test
	public void inputIsJudgedWhenFullAndSolvedLettersAreGiven() {
		Puzzle puzzle = load(1);
		assertEquals(0, puzzle.checkInput("차"));
		// The return codes follow the input: "차" alone returns 0 because the two slots are not
		// full yet; "기" then fills them as 차기, which is wrong, and returns 2.
		assertEquals(2, puzzle.checkInput("기"));
		puzzle.refreshEntries();
		assertEquals(",,", entries(puzzle));
		assertEquals(0, puzzle.checkInput("기"));
		puzzle.eraseLast();
		assertEquals(",,", entries(puzzle));
		puzzle.checkInput("기");
		// 기 then 차 fills the word correctly and returns 1, and the first cell's stage value moves
		// from 2 to 4.
		assertEquals(1, puzzle.checkInput("차"));
		assertEquals(4, puzzle.getCells().get(21).getStage());

		// the next crossing word is asked, its shared letter given and kept by an erase
		puzzle.solveNext();
		assertEquals("차*,,", entries(puzzle));
		puzzle.eraseLast();
		// The shared letter 차 is given and selected, and eraseLast leaves it in place; an erase on
		// a word with no given letter emptied it instead.
		assertEquals("차*,,", entries(puzzle));
	}
}
