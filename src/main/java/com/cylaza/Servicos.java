/*
 * Implements the methods exposed over XML-RPC: capitalizing a name, returning pi digits, listing
 * the moon phase of each day in a month, and posting a status through jtwitter. Each method that
 * takes input checks it and throws an Exception with a Portuguese message when it is bad, while
 * obterPI and obterFasesLua hand the work to PI and Moon.
 */
package com.cylaza;

import java.util.Calendar;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import winterwell.jtwitter.Twitter;

public class Servicos { 
	public String formatarNome( String nome) throws Exception {
        if (nome == null || nome.trim().equals(""))
            throw new Exception("Nome não pode estar em branco");
        
        StringBuffer nomeFormatado = new StringBuffer();
        String nomeOriginal = nome.trim();
        String[] vetorPalavras = new String[] {};
		try {
			vetorPalavras = nomeOriginal.split("(?im) +");
		} catch (PatternSyntaxException ex) { }

		// Particles such as da or de are kept all lowercase, and other words get only their first
		// letter uppercased; matches() must cover the whole word, so "DA" becomes "da" but "Dante"
		// stays "Dante".
		Pattern regEx2Look = Pattern.compile("da|de|di|do|du", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.UNICODE_CASE);

        for (String palavra : vetorPalavras) {
			if (regEx2Look.matcher(palavra).matches())
				nomeFormatado.append(palavra.toLowerCase());
			else
				nomeFormatado.append(palavra.substring(0, 1).toUpperCase()).append(
						palavra.substring(1).toLowerCase());
            
            nomeFormatado.append(" ");
        }
         
        return nomeFormatado.toString().trim();
     }
	
	public String obterPI(int n) throws Exception {
		if (n <= 0)
			throw new Exception("Informe um numero válido de casas decimais");
		
		return PI.computePi(n).toString();
	}
	
	public String[] obterFasesLua( int mes, int ano) throws Exception {
		if ( (mes < 1) || (mes > 12))
			throw new Exception("Mes inválido");
		
		if (ano <= 0)
			throw new Exception("Ano inválido");
		
		Calendar cal = Calendar.getInstance();
		// Avoid rolling into the next month when today's day does not exist in the requested month
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.YEAR, ano);
		cal.set(Calendar.MONTH, mes - 1);
		
		int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		StringBuffer result = new StringBuffer();
		
		for (int i = 1; i <= daysInMonth; i++) {
			cal.set(Calendar.DAY_OF_MONTH, i);
			result.append(Moon.getPhaseOfMoon(cal)).append(";");
		}
		
		// Each day's phase (0-7) is followed by ';', and split drops the trailing empty field, so
		// a 30-day month yields exactly 30 strings.
		return result.toString().split(";");
	}
	
	public String postarTwitter( String username, String password, String post) {
		Twitter twitter = new Twitter(username, password);
		twitter.setStatus(post);
		return "OK";
	}
}
