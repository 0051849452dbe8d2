/*
 * Splits a list into consecutive groups of a fixed size, with the last group holding the
 * remainder.
 */
package com.selvobex.shoppingguide.util.list.split;

import java.util.ArrayList;
import java.util.List;

public class ListPartition
{

      /**
       *
       * @param targe 目标List
       * @param size 分割后每组的数量
       */
      public static <T> List<List<T>> partition(List<T> targe,int size){
           List<List<T>> listArr = new ArrayList<List<T>>();
           //获取被拆分的数组个数
           int arrSize =(targe.size()+(size-1))/size;
           for (int i = 0; i < arrSize; i++) { 
                 List<T> sub = new ArrayList<T>();
                //把指定索引数据放入到list中
                 for(int j=1;j<=targe.size();j++){
                        // 1-based element j belongs to group (j+size-1)/size, so with size 2 the
                        // third group gets only j=5.
                        if((j+(size-1))/size==i+1){
                            sub.add(targe.get(j-1));
                         }
                         //当前组已取满
                         if(j==(i+1)*size){
                          break;
                         }
                 }
                 listArr.add(sub);
           } 
           return listArr;
      }
}
