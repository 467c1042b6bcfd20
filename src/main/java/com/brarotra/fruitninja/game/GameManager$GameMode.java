package com.brarotra.fruitninja.game;

/**
 * getLeaderboardId returns null for Menu.
 */
public enum GameManager$GameMode
{
	Classic,
	Zen,
	Menu
}
