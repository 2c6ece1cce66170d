/*
 * Holds one delivery address: recipient name, mobile number, postal code, address text, area and
 * whether it is the default address.
 */
package com.dy.common.model.adress;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class AdressModel {
	private Long id;
	private String name;
	private String mobileNumber;
	private String postal;
	private String adress;
	private String area;
	private Boolean defaultAdress;
}
