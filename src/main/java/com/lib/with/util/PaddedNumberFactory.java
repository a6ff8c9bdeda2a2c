/*
 * Pairs an int value with a digit width, so the value can be rendered zero-padded or capped at the
 * largest number that width holds. create takes both directly, while parse takes the width from
 * the string's length and the value from its integer parse.
 */
package com.lib.with.util;

public class PaddedNumberFactory {
	
	private static PaddedNumberFactory instance;
	
	private PaddedNumberFactory(){}
	
	private PaddedNumber createNumber(int digit, int value){
		return new PaddedNumber(digit, value);
	}
	
	private PaddedNumber parseNumber(String number){
		return new PaddedNumber(number);
	}
	
	public static PaddedNumber create(int digit, int value){
		if(instance == null){
			instance = new PaddedNumberFactory();
		}
		return instance.createNumber(digit, value);
	}
	
	public static PaddedNumber parse(String number){
		if(instance == null){
			instance = new PaddedNumberFactory();
		}
		return instance.parseNumber(number);
	}
	
	
	public class PaddedNumber{

		private int digits;
		private int value;
		private PaddedNumber(int digits, int value){
			this.digits = digits;
			this.value = value;
		}
		
		/**
		 * For "007" this gives digits 3 and value 7. On a parse failure the width is already set
		 * from the length but value stays 0, and a null string leaves both at 0.
		 */
		private PaddedNumber(String number){
			try{
				digits = number.length();
				value = Integer.parseInt(number);
			}catch(Exception e){
				e.printStackTrace();
			}
			
		}
		public int getValue(){
			return value;
		}
		
		/**
		 * Computes 10^digits - 1, so digits 3 gives 999, and lowers the stored value to it when
		 * larger. The change is kept, so later format calls see the capped value. A negative value
		 * is not raised.
		 */
		public int clampValue(){
			int maxValue = 1;
			for(int i=0; i<digits; i++){
				maxValue *= 10;
			}
			
			maxValue -= 1;
			
			if(value > maxValue){
				value = maxValue;
			}
			
			return value;
		}
		
		public int getMaxValue(){
			int maxValue = 1;
			for(int i=0; i<digits; i++){
				maxValue *= 10;
			}
			
			maxValue -= 1;
			
			return maxValue;
		}
		
		/**
		 * Prepends one zero for each character the text falls short of digits, so value 7 with
		 * digits 3 gives "007". Text already longer than digits is left as is.
		 */
		public String format(){
			String formatted = "";
			formatted += value;

			int count = 0;
			while(count < digits){
				count++;
				if(formatted.length() < count){
					formatted = "0" + formatted;
				}
			}
			return formatted;
		}
		
		public String formatMax(){
			int maxValue = 1;
			for(int i=0; i<digits; i++){
				maxValue *= 10;
			}
			
			maxValue -= 1;
			
			return "" + maxValue;
		}
	}
	
}
